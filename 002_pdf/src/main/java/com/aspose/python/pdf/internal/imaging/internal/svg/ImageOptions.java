/*
 * Mutable holder of two boolean switches and an ImageHandler. The no-argument constructor leaves
 * both switches false and the handler null; the other constructor sets all three at once, and each
 * can be changed later through its setter.
 */
package com.aspose.python.pdf.internal.imaging.internal.svg;

public class ImageOptions{

    private boolean validate = false;
    private boolean preserveSpace = false;
    /**
     * May be null, either from the no-argument constructor or when null is passed in.
     */
    private ImageHandler handler;

    public ImageOptions(){
    }

    public ImageOptions(boolean validate, boolean preserveSpace, ImageHandler imageHandler){
        this.validate=validate;
        this.preserveSpace=preserveSpace;
        this.handler=imageHandler;
    }

    public boolean isValidate(){
        return validate;
    }

    public void setValidate(boolean value){
        this.validate=value;
    }

    public boolean isPreserveSpace(){
        return preserveSpace;
    }

    public void setPreserveSpace(boolean value){
        this.preserveSpace=value;
    }

    public ImageHandler getHandler(){
        return handler;
    }

    public void setHandler(ImageHandler handler){
        this.handler=handler;
    }
}
