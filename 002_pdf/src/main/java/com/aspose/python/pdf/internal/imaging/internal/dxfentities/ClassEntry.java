package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;

/**
 * One CLASS record of the CLASSES section: the record name (1), the application name (2), the C++
 * class name (3), the proxy capabilities (90), the instance count (91), the DXF name line and the
 * was-a-proxy (280) and is-an-entity (281) flags. The drawing keys its instance counters by code.
 */
public class ClassEntry {
    private int code;
    private String name;
    private String appName;
    private String cppClassName;
    private int version;
    private String dxfName;
    private boolean wasProxy;
    private boolean entity;
    private final IntTag counter = new IntTag(91);

    public ClassEntry() {
        counter.setValue(Integer.valueOf(0));
    }

    /**
     * A class entry for the given code, its instance count at 0.
     */
    public static ClassEntry create(int code) {
        ClassEntry entry = new ClassEntry();
        entry.code = code;
        return entry;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int value) {
        code = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getAppName() {
        return appName;
    }

    public final void setAppName(String value) {
        appName = value;
    }

    public final String getCppClassName() {
        return cppClassName;
    }

    public final void setCppClassName(String value) {
        cppClassName = value;
    }

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int value) {
        version = value;
    }

    public final String getDxfName() {
        return dxfName;
    }

    public final void setDxfName(String value) {
        dxfName = value;
    }

    public final boolean isWasProxy() {
        return wasProxy;
    }

    public final void setWasProxy(boolean value) {
        wasProxy = value;
    }

    public final boolean isEntity() {
        return entity;
    }

    public final void setEntity(boolean value) {
        entity = value;
    }

    /**
     * The instance count (91).
     */
    public final IntTag getCounter() {
        return counter;
    }
}
