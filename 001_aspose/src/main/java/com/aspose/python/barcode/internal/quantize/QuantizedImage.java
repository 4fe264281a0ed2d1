package com.aspose.python.barcode.internal.quantize;

import com.aspose.python.barcode.internal.bitmap.ArgbColor;
import com.aspose.python.barcode.internal.bitmap.IntBitmap;
import com.aspose.python.barcode.internal.collections3.MapWrapper;

///<summery>
/// Kind of quantized image, this class has information about
/// image and image color map.
///</summery>
class QuantizedImage
{
    ///<summery>
    /// Get image.
    ///</summery>
    private IntBitmap image;

    ///<summery>
    /// Get image.
    ///</summery>
    public IntBitmap getImage()
    {
        return this.image;
    }

    ///<summery>
    /// Set image.
    ///</summery>
    ///<param name="image">Image to set.</param>
    public void setImage(IntBitmap image){
        this.image = image;
    }

    ///<summery>
    /// Get color map.
    ///</summery>
    private MapWrapper<ArgbColor,Integer> colorMap;

    ///<summery>
    /// Get color map.
    ///</summery>
    public MapWrapper<ArgbColor,Integer> getColorMap(){
        return this.colorMap;
    }

    ///<summery>
    /// Set color map.
    ///</summery>
    ///<param name="colorMap">Map of image colors.</param>
    public void setColorMap(MapWrapper<ArgbColor,Integer> colorMap){
        this.colorMap = colorMap;
    }
}
