/*
 * Provides one shared object that loads class-path resources and answers attribute and type
 * queries as an AttributeProvider. Resource streams come from the context class loader or from a
 * given class and are wrapped by ByteBuffer2.wrap, with any IOException logged and turned into
 * null. Type lookups check their name argument and then search getTypes or forward to resolveType.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.logging.DebugLog;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;

@Immutable
public class ResourceProvider implements AttributeProvider {
    /**
     * The constructor is private, so the instance built once at class initialisation is the only
     * object, reached through getInstance.
     */
    private ResourceProvider(){
    }
    private static ResourceProvider instance = new ResourceProvider();
    public static ResourceProvider getInstance(){
        return instance;
    }

    /**
     * Loads a resource through the context class loader.
     * @param name resource path
     * @return stream with the resource content, or null if reading it failed;
     *  but see also {@link #loadResourceFrom(RuntimeType, String)}
     */
    public ByteStream loadResource(String name){
        Thread currentThread = Thread.currentThread();
        ClassLoader cl = currentThread.getContextClassLoader();
        // The context class loader reads name from the class-path root with no leading slash, and
        // gives a null stream when the resource is missing.
        InputStream stream = cl.getResourceAsStream(name);
        try {
            return ByteBuffer2.wrap(stream);
        } catch (IOException e) {
            DebugLog.debug(e.toString());
            return null;
        }
    }

    public ByteStream loadResourceFrom(RuntimeType type, String name){
        // Class.getResourceAsStream resolves name against that class's package unless it starts
        // with a slash, in which case the class-path root is used.
        InputStream stream = type.getJavaClass().getResourceAsStream(name);
        try {
            return ByteBuffer2.wrap(stream);
        } catch (IOException e) {
            DebugLog.debug(e.toString());
            return null;
        }
    }

    public File getResourceFile(String name) throws URISyntaxException {
        URL url = this.getClass().getClassLoader().getResource(name);
        // The File constructor accepts only a hierarchical file: URI, so a resource packed inside
        // a jar makes it throw IllegalArgumentException.
        URI uri = new URI(url.toString());
        return new File(uri);
    }

    public String[] getResourceDirectories(){
        // LinkedHashSet keeps the order in which the loader reports the URLs and drops any path
        // that appears twice.
        LinkedHashSet<String> result = new LinkedHashSet<>();
        try {
            Enumeration<URL> dirs = Thread.currentThread().getContextClassLoader().getResources("com/aspose/metadata/resources/");
            while(dirs.hasMoreElements()){
                try {
                    URL url = dirs.nextElement();
                    result.add(url.getFile());
                } catch (Exception e){
                    DebugLog.debug(e.toString());
                }
            }
        } catch (Exception e) {
            DebugLog.debug(e.toString());
        }
        return result.toArray(new String[result.size()]);
    }

    public AssemblyName getMetadata() {
        throw new NotImplementedException();
    }

    public String getVendorCode() {
        return "MS";
    }

    public TypeMetadata[] getTypes() {
        throw new NotImplementedException();
    }

    public TypeMetadata findType(String name) {
        if(name == null)
            throw new ArgumentNullException();
        if("".equals(name))
            throw new ArgumentException();
        // Each full name is compared to name exactly and case-sensitively, and the first match is
        // returned; if none matches, FileNotFoundException2 is thrown instead of returning null.
        TypeMetadata[] types = this.getTypes();
        for(TypeMetadata t : types){
            if(t.getFullName().equals(name))
                return t;
        }
        throw new FileNotFoundException2();
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Passes the runtime type of Object as the filter to collectEmptyAttributes; the inherit
        // flag is not used.
        return AnnotationUtil.collectEmptyAttributes(this, NumberUtil.typeOf(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");
        Object o = attributeType.getUnderlyingType();
        ClassType type = NumberUtil.asType(o, ClassType.class);
        // A null result from asType means the underlying object is not a ClassType, and the
        // argument is rejected before any attributes are collected.
        if (type == null){
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return AnnotationUtil.collectEmptyAttributes(this, type);
    }

    @Override
    public boolean isDefined(RuntimeType attributeType, boolean inherit) {
        throw new NotImplementedException();
    }

    public RuntimeType[] getDefinedTypes() {
        throw new NotImplementedException();
    }

    public RuntimeType[] getReferencedTypes() {
        throw new NotImplementedException();
    }

    public RuntimeType resolveType(String name, boolean throwOnError, boolean ignoreCase) {
        throw new NotImplementedException();
    }

    public RuntimeType getTypeByName(String name, boolean throwOnError) {
        // Forwards throwOnError unchanged and fixes ignoreCase to false, so the name match is
        // case-sensitive.
        return this.resolveType(name, throwOnError, false);
    }

    public RuntimeType findTypeByName(String name) {
        // Behaves like getTypeByName, but with throwOnError fixed to false.
        return this.resolveType(name, false, false);
    }
}
