package com.aspose.python.barcode.internal.imagefilter;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.buffer.MemoryAccessor;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exif.BitmapData;

/** Gaussian Blur (Размытие по Гауссу)
 */
public class GaussianBlur2
{
    /** Creates the Gaussian pattern (Создаем матрицу по формуле Гаусса.)
    */
    public static double[][] createGaussianKernel(int dimension, double scale)
    {
        // Result matrix (Результирующая матрица)
        double[][] result = new double[dimension][dimension];
        double sum = 0;
        // Determining half the region (Определяем половину области)
        int mid = dimension / 2;
        double value = 0;
        // Initializing the standard deviation (initial sigma) (Инициализируем стандартное отклонение (начальное sigma))
        double s = scale;
        final double PI = 3.14159265358979323846;
        // This is the 2-D Gaussian factor 1/(2πσ²). The normalization below divides it out again,
        // so it does not change the result. scale must not be zero.
        final double R2 = (double)1 / ((2 * PI) * MathHelper.pow(s, 2));
        // Going through the pixels of type (Проходим по пикселям вида)
        for (int i = -mid; i <= mid; i++)
        {
            // Indices run from 0 to 2 × mid, so dimension must be odd. An even value reaches one
            // past the end of the array.
            for (int j = -mid; j <= mid; j++)
            {
                // Fill the values (Заполняем элементы матрицы)
                result[i + mid][j + mid] = R2 * MathHelper.exp(-((j * j + i * i) / (2 * (s * s))));
                // Summing the values (Суммируем значения)
                sum += result[i + mid][j + mid];
            }
        }
        // Normalizing so that the matrix at the output can be used in the weighted sum (Приводим к 1, чтобы потом на выходе матрицу можно было использовать в средневзвешенной суммы.)
        for (int i = 0; i < dimension; i++)
            for (int j = 0; j < dimension; j++)
                result[i][j] = (1.0 / sum) * result[i][j];
        // Example with dimension 3 and scale 1: before scaling the raw values are 1 at the centre,
        // e^-0.5 at the edges and e^-1 at the corners. After normalization the centre is about
        // 0.204, the edges about 0.124 and the corners about 0.075, and all nine sum to 1.
        return result;
    }

    /** Applies the Gaussian pattern (To the image) (Применяет матрицу Гаусса)
    */
    public static RasterBitmap applyGaussianBlur(RasterBitmap sourceImage, double[][] Gauss)
    {
        // With alphaCoeff 1, k 1 and j 0, the channels come out as the plain weighted average.
        return applyGaussianBlur(sourceImage, Gauss, 1, 1, 0);
    }

    /** Applies the Gaussian pattern (To the image) (Применяет матрицу Гаусса)
    */
    public static RasterBitmap applyGaussianBlur(RasterBitmap sourceImage, double[][] Gauss, float alphaCoeff)
    {
        return applyGaussianBlur(sourceImage, Gauss, alphaCoeff, 1, 0);
    }

    /** Applies the Gaussian pattern (To the image) (Применяет матрицу Гаусса)
    */
    public static RasterBitmap applyGaussianBlur(RasterBitmap sourceImage, double[][] Gauss, float alphaCoeff, double k)
    {
        return applyGaussianBlur(sourceImage, Gauss, alphaCoeff, k, 0);
    }

    /** Applies the Gaussian pattern (To the image) (Применяет матрицу Гаусса).
     * Each blurred channel is multiplied by k and shifted by j before clamping to 0..255.
    */
    public static RasterBitmap applyGaussianBlur(RasterBitmap sourceImage, double[][] Gauss, float alphaCoeff, double k, int j)
    {
        // Source image (Исходное изображение)
        BitmapData data = sourceImage.lockRegion(new IntRect(0, 0, sourceImage.getWidth(), sourceImage.getHeight()), 1, 2498570);
        byte[] imagefont8BPP = new byte[data.getStride() * data.getHeight()];
        // This array starts zero-filled, and only pixels at least middle away from every edge are
        // written. A border middle pixels wide therefore comes out as all-zero bytes.
        byte[] imageresult8BPP = new byte[data.getStride() * data.getHeight()];
        MemoryAccessor.readBytes(data.getBuffer(), imagefont8BPP, 0, imagefont8BPP.length);
        sourceImage.unlockRegion(data); double sumr = 0;
        double sumg = 0;
        double sumb = 0;
        double suma = 0;
        int array_size = SystemArray.wrap(Gauss, 2).getLength(1);
        int array_sizey = SystemArray.wrap(Gauss, 2).getLength(0);
        // The kernel is taken as square: its column count sets the reach in both directions.
        int middle = (array_size - 1) / 2;
        int s = 0;
        int p = 0;
        for (int y = middle; y < sourceImage.getHeight() - middle; y++)
            for (int x = middle; x < sourceImage.getWidth() - middle; x++)
            {
                sumr = 0;
                sumg = 0;
                sumb = 0;
                suma = 0;
                int index = (y) * data.getStride() + (x) * 4;
                for (int dy = -middle; dy <= middle; dy++)
                    for (int dx = -middle; dx <= middle; dx++)
                    {
                        int offset = index + dx * 4 + dy * data.getStride();
                        sumr += (imagefont8BPP[offset] & 0xff) * Gauss[dy + middle][dx + middle];
                        sumg += (imagefont8BPP[offset + 1] & 0xff) * Gauss[dy + middle][dx + middle];
                        sumb += (imagefont8BPP[offset + 2] & 0xff) * Gauss[dy + middle][dx + middle];
                        suma += (imagefont8BPP[offset + 3] & 0xff) * Gauss[dy + middle][dx + middle];
                    }
                // k scales and j shifts each channel. With k 1.2 and j -10, an average of 100
                // becomes 110, and the next lines keep the result within 0..255.
                sumr = k * sumr + j;
                sumg = k * sumg + j;
                sumb = k * sumb + j;
                suma = k * suma + j;
                sumr = sumr > 255 ? 255 : sumr < 0 ? 0 : sumr;
                sumg = sumg > 255 ? 255 : sumg < 0 ? 0 : sumg;
                sumb = sumb > 255 ? 255 : sumb < 0 ? 0 : sumb;
                suma = suma > 255 ? 255 : suma < 0 ? 0 : suma;
                imageresult8BPP[index] = NumberUtil.toByte(sumr, 14);
                imageresult8BPP[index + 1] = NumberUtil.toByte(sumg, 14);
                imageresult8BPP[index + 2] = NumberUtil.toByte(sumb, 14);
                // alphaCoeff scales only the fourth byte, and only after clamping.
                imageresult8BPP[index + 3] = NumberUtil.toByte(suma * alphaCoeff, 14);
            }
        RasterBitmap result = new RasterBitmap(sourceImage.getWidth(), sourceImage.getHeight());
        data = result.lockRegion(new IntRect(0, 0, result.getWidth(), result.getHeight()), 2, 2498570);
        MemoryAccessor.writeBytes(imageresult8BPP, 0, data.getBuffer(), imageresult8BPP.length);
        result.unlockRegion(data);
        return result;
    }
}
