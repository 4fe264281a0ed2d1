/*
 * Renders pages of a bound PDF document to image files or streams, keeping a page range and a page
 * cursor as shared state. Whole-range TIFF output goes through a TiffDevice in one call. The
 * getNextImage and render methods draw only the page at the cursor and then advance it, so callers
 * bind a document, optionally set the range, call doConvert and loop on hasNextImage. Devices
 * receive the converter's resolution and, on most paths, its form presentation mode and rendering
 * options before they run. Two static helpers, independent of any document, merge encoded image
 * streams into one raster image or one multi-page TIFF.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.FormType;
import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.IIndexBitmapConverterInternal;
import com.aspose.python.pdf.ImageFormat;
import com.aspose.python.pdf.ImageType;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PageCoordinateType;
import com.aspose.python.pdf.PageSize;
import com.aspose.python.pdf.Point;
import com.aspose.python.pdf.RenderingOptions;
import com.aspose.python.pdf.VerticalAlignment;
import com.aspose.python.pdf.devices.BmpDevice;
import com.aspose.python.pdf.devices.ColorDepth;
import com.aspose.python.pdf.devices.CompressionType;
import com.aspose.python.pdf.devices.EmfDevice;
import com.aspose.python.pdf.devices.GifDevice;
import com.aspose.python.pdf.devices.GraphicsDevice;
import com.aspose.python.pdf.devices.ImageDevice;
import com.aspose.python.pdf.devices.JpegDevice;
import com.aspose.python.pdf.devices.PngDevice;
import com.aspose.python.pdf.devices.Resolution;
import com.aspose.python.pdf.devices.TiffDevice;
import com.aspose.python.pdf.devices.TiffSettings;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.imaging4.EncoderParameters;
import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.imaging4.ImageCodec;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging4.ImageHandle;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.xmlparsing.XmlNamespaceManager;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.rendering.RenderOutput;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cтандартный конвертер pdf в картинку.<br/>
 */
public final class PdfConverter extends Facade {
	/**
	 * One static logger serves every instance; the file-path overloads log each exception they
	 * catch at INFO level before rethrowing it or, for failures while closing, dropping it.
	 */
	private static final Logger logger = LoggerFactory.getLogger(PdfConverter.class.getName());

    // ------------------------------- fields -------------------------------

    /**
     * Внутреннее представление разрешения конвертации.
     */
    private Resolution resolution = new Resolution(150);

    /**
     * Номер первой страницы.
     */
    private int startPage = 1;

    /**
     * Номер последней страницы.
     */
    private int endPage = Integer.MAX_VALUE;

    /**
     * Номер текущей страницы.
     */
    private int currentPage = 1;

    /**
     * Пароль<br/>
     * Устанавливается методом {@link #setPassword(String) setPassword}.
     */
    private String password;

    /**
     * Пароль пользователя.<br/>
     * Устанавливается методом {@link #setUserPassword(String) setUserPassword}.
     */
    private String userPassword;

    /**
     * Режим отображения для форм.<br/>
     * Может быть установлен при помощи метода {@link #setFormPresentationMode(int value)}.
     */
    private int formPresentationMode = 0;

    /**
     * Настройки рендеринга страниц документа.<br/>
     * Задаются при помощи метода {@link #setRenderingOptions(RenderingOptions value)}.
     */
    private RenderingOptions renderingOptions = new RenderingOptions();

    /**
     * Показывать ли скрытые области страницы.<br/>
     * Устанавливается при помощи метода {@link #setShowHiddenAreas(boolean value)}.
     */
    private boolean showHiddenAreas = true;

    /**
     * Defines whether user set hidden areas property manually. If setter has called - value is 'true'.
     */
    private boolean hiddenAreasSet = false;
    /**
     * Page box handed to devices unless setShowHiddenAreas has been called. Once it has been, the
     * page-size getNextImage overload and renderNextPage stop reading this field and decide the
     * box from showHiddenAreas instead. renderNextImage and the width/height getNextImage overload
     * always use it.
     */
    private PageCoordinateType coordinateType = PageCoordinateType.CropBox;

    // ---------------------------- properties ---------------------------

    /**
     * Specifies the desired output coordinate type for rendering
     *
     * @return user defined coordinate type
     */
    public PageCoordinateType getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(PageCoordinateType value) {
        // No null check is made; the value takes effect on the next device created, and pages
        // already written keep the box they were rendered with.
        coordinateType = value;
    }

    /**
     * Deprecated.
     *
     * @return User defined hidden area property
     */
    @Deprecated
    public boolean isShowHiddenAreas() {
        return showHiddenAreas;
    }

    /**
     * Deprecated.
     *
     * Allow to manually define hidden areas property
     */
    @Deprecated
    public void setShowHiddenAreas(boolean value) {
        // Calling this with either value permanently switches the page-size getNextImage overload
        // and renderNextPage from coordinateType to the hidden-area rule; no method in this class
        // clears the flag again.
        hiddenAreasSet = true;
        showHiddenAreas = value;
    }

    /**
     * Вспомогательный метод для создания устройства вывода графического изображения.
     */
    private ImageDevice createGraphicsDevice(float x, float y, int width, int height, Rectangle2 bounds, float scale, Resolution resolution, int alphaChannelEnable, boolean textAntialiasing, VerticalAlignment verticalAlignment, HorizontalAlignment horizontalAlignment, boolean keepAspectRatio) {
        // The graphics device is built with every layout argument and then receives the
        // converter's form presentation mode and rendering options, the same two settings
        // createImageDevice copies onto file-format devices. Returning it as ImageDevice lets
        // renderNextPage treat it like the PNG devices on its other paths.
        GraphicsDevice graphicsDevice = new GraphicsDevice(new Point(x, y), width, height, bounds.copy(), scale, resolution, alphaChannelEnable, textAntialiasing, verticalAlignment, horizontalAlignment, keepAspectRatio);
        graphicsDevice.setFormPresentationMode(getFormPresentationMode());
        graphicsDevice.setRenderingOptions(getRenderingOptions());
        return graphicsDevice;
    }

    /**
     * Вспомогательный метод для создания устройства вывода в указанном формате.
     *
     * @param format           Формат изображения
     * @param width            Ширина (в пикселях)
     * @param height           Высота (в пикселях)
     * @param resolution       Внутреннее представление разрешения конвертации
     * @param alphaChannelFlag Качество (для JPEG)
     */
    private ImageDevice createImageDevice(ImageType format, int width, int height, Resolution resolution, int alphaChannelFlag) {
        ImageDevice imageDevice = null;
        // Each branch converts the ImageType to an ImageFormat2 and compares by reference. Only
        // the JPEG device receives alphaChannelFlag, which the getNextImage overloads fill with
        // their quality argument (100 when none is given).
        if (InternalHelper.toImageFormat(format) == ImageFormat2.jpeg()) {
            imageDevice = new JpegDevice(width, height, resolution, alphaChannelFlag);
        } else if (InternalHelper.toImageFormat(format) == ImageFormat2.png()) {
            imageDevice = new PngDevice(width, height, resolution);
        } else if (InternalHelper.toImageFormat(format) == ImageFormat2.bmp()) {
            imageDevice = new BmpDevice(width, height, resolution);
        } else if (InternalHelper.toImageFormat(format) == ImageFormat2.gif()) {
            imageDevice = new GifDevice(width, height, resolution);
        } else if (InternalHelper.toImageFormat(format) == ImageFormat2.emf()) {
            imageDevice = new EmfDevice(width, height, resolution);
        } else {
            // TIFF gets its own message pointing callers to the saveAsTIFF methods, which build a
            // TiffDevice instead; any other unlisted format gets the generic message. Both cases
            // throw SystemException2 before any device exists.
            if (InternalHelper.toImageFormat(format) == ImageFormat2.tiff()) {
                throw new SystemException2(StringHelper.concat(new String[]{"Image format ", format.toString(),
                        " is not supported. SaveAsTIFF methods " +
                                "should be used in order to generate Tiff files."}));
            } else {
                throw new SystemException2(StringHelper.concat(new String[]{"Image format ", format.toString(), " is not supported"}));
            }
        }
        // Both settings are applied after construction so every format, whichever branch created
        // it, renders with the converter's current form mode and rendering options.
        imageDevice.setFormPresentationMode(getFormPresentationMode());
        imageDevice.setRenderingOptions(getRenderingOptions());
        return imageDevice;
    }

    /**
     * Вспомогательный метод для создания устройства вывода в указанном формате.
     *
     * @param format           Формат изображения
     * @param size             Размер страницы.
     * @param resolution       Внутреннее представление разрешения конвертации
     * @param alphaChannelFlag Качество (для JPEG)
     */
    private ImageDevice createImageDeviceForPageSize(ImageType format, PageSize size, Resolution resolution, int alphaChannelFlag) {
        // Same dispatch and error messages as createImageDevice, but each device is sized from a
        // PageSize instead of pixel width and height. Only the page-size getNextImage overload
        // uses it.
        ImageDevice imageDevice = null;
        if (InternalHelper.toImageFormat(format) == ImageFormat2.jpeg()) {
            imageDevice = new JpegDevice(size, resolution, alphaChannelFlag);
        } else if (InternalHelper.toImageFormat(format) == ImageFormat2.png()) {
            imageDevice = new PngDevice(size, resolution);
        } else if (InternalHelper.toImageFormat(format) == ImageFormat2.bmp()) {
            imageDevice = new BmpDevice(size, resolution);
        } else if (InternalHelper.toImageFormat(format) == ImageFormat2.gif()) {
            imageDevice = new GifDevice(size, resolution);
        } else if (InternalHelper.toImageFormat(format) == ImageFormat2.emf()) {
            imageDevice = new EmfDevice(size, resolution);
        } else {
            if (InternalHelper.toImageFormat(format) == ImageFormat2.tiff()) {
                throw new SystemException2(StringHelper.concat(new String[]{"Image format ", format.toString(),
                        " is not supported. SaveAsTIFF methods " +
                                "should be used in order to generate Tiff files."}));
            } else {
                throw new SystemException2(StringHelper.concat(new String[]{"Image format ", format.toString(), " is not supported"}));
            }
        }
        imageDevice.setFormPresentationMode(getFormPresentationMode());
        imageDevice.setRenderingOptions(getRenderingOptions());
        return imageDevice;
    }

    /**
     * Возвращает настройки параметров рендеринга страниц документа.<br/>
     * Устанавливаются при помощи метода {@link #setRenderingOptions(RenderingOptions value)}.
     */
    public RenderingOptions getRenderingOptions() {
        // Returns the same instance that the factory methods and TIFF methods pass to each new
        // device.
        return renderingOptions;
    }

    /**
     * Задаёт параметры рендеринга страниц.
     *
     * @param value Настройки рендеринга страницы.
     */
    public void setRenderingOptions(RenderingOptions value) {
        // No null check is made; whatever is stored here is passed on to devices created
        // afterward.
        renderingOptions = value;
    }

    /**
     * Возвращает значение режима отображения для форм. Устанавливается при помощи метода {@link #setFormPresentationMode(int value)}<br/>
     */
    public int getFormPresentationMode() {
        return formPresentationMode;
    }

    /**
     * Устанавливает режим отображения форм.<br/>
     *
     * @param value Режим отображения формы.
     */
    public void setFormPresentationMode(int value) {
        // The int is not validated; it is forwarded unchanged to devices the render and TIFF
        // methods create afterward, and 0 is used until it is set.
        formPresentationMode = value;
    }

    // ----------------------------- methods -----------------------------

    /**
     * Текущее разрешение в котором осуществляется конвертация<br/>
     */
    public Resolution getResolution() {
        return resolution;
    }

    /**
     * Устанавливает разрешение, в котором осуществляется конвертация.<br/>
     * Если одно из значений разрешения не положительно, используется разрешение 150.
     *
     * @param value Разрешение изображения
     */
    public void setResolution(Resolution value) {
        // Both axes must be positive or the whole value is replaced: a Resolution with X 300 and Y
        // 0 becomes new Resolution(150), not a mix of 300 and 150.
        resolution = (value.getX() > 0 && value.getY() > 0) ? value : new Resolution(150);
    }

    /**
     * Возвращает номер начальной страницы документа<br/>
     */
    public int getStartPage() {
        return startPage;
    }

    /**
     * Устанавливает номер страницы документа с которой начинается конвертация<br/>
     * <br/>
     * Если {@code value < 1}, то устанавливается первая страница документа.
     *
     * @param value номер страницы начиная с 1
     */
    public void setStartPage(int value) {
        // Values below 1, such as 0 or -5, become 1. Values above the page count are kept, so
        // hasNextImage returns false at once when the start lies past getEndPage().
        startPage = (value < 1) ? 1 : value;
        currentPage = startPage; // current page always returns start page unless incremented by conversion methods
    }

    /**
     * Возвращает номер конечной страницы документа.<br/>
     * Если номер конечной страницы не был задан, возвращается общее количество страниц в документе.
     */
    public int getEndPage() {
        // A bound document is required. Integer.MAX_VALUE marks an end page that was never set, in
        // which case the live page count is returned, so the answer tracks the document as it is
        // now.
        checkInitialized();
        if (endPage != Integer.MAX_VALUE) {
            return endPage;
        }

        return getDocument().getPages().size();
    }

    /**
     * Устанавливает номер страницы дкумента, на которой заканчивается конвертация.
     * <br/>
     * Если {@code value} больше количества страниц в документе, то устанавливается последняя страница документа;
     * если получившийся номер меньше номера начальной страницы, то устанавливается номер начальной страницы.<br/>
     *
     * @param value номер страницы начиная с 1
     */
    public void setEndPage(int value) {
        // Clamps against the bound document: with 10 pages and start page 4, setEndPage(25) stores
        // 10 and setEndPage(2) stores 4.
        checkInitialized();
        endPage = (value > getDocument().getPages().size()) ? getDocument().getPages().size() : value;
        if (endPage < startPage) {
            endPage = startPage;
        }
    }

    /**
     * Устанавливает номера страниц для конвертации.
     * <br/>
     * Если начальная страница больше конечной, номера меняются местами. Номер первой страницы не меньше 1,
     * номер последней страницы не больше количества страниц в документе.<br/>
     *
     * @param startPage номер первой страницы начиная с 1
     * @param EndPage   номер последней страницы начиная с 1
     */
    public void setRangeOfPages(int startPage, int EndPage) {
        // Reversed arguments are reordered: with a 5-page document, setRangeOfPages(8, 3) stores
        // start 3 and end 5. The cursor is not moved here, so call doConvert or setStartPage
        // before iterating. The document field is read directly, so a document must already be
        // bound.
        if (startPage > EndPage) {
            this.endPage = (startPage > document.getPages().size()) ? document.getPages().size() : startPage;
            this.startPage = (EndPage < 1) ? 1 : EndPage;
        } else {
            this.endPage = (EndPage > document.getPages().size()) ? document.getPages().size() : EndPage;
            this.startPage = (startPage < 1) ? 1 : startPage;
        }
    }

    /**
     * Возвращает пароль
     */
    public String getPassword() {
        return password;
    }

    /**
     * Устанавливает пароль.<br/>
     *
     * @param value пароль.
     */
    public void setPassword(String value) {
        // Read by bindPdf(String) and by stream loading, so it must be set before binding; in
        // bindPdf(String) it takes precedence over the user password.
        password = value;
    }

    /**
     * Возвращает пароль пользователя
     */
    public String getUserPassword() {
        return userPassword;
    }

    /**
     * Устанавливает пароль пользователя.<br/>
     *
     * @param value пароль пользователя.
     */
    public void setUserPassword(String value) {
        // Used only by bindPdf(String), and only when no password is set; the stream loading path
        // passes getPassword() alone.
        userPassword = value;
    }

    /**
     * Возвращает количество страниц в документе<br/>
     */
    public int getPageCount() {
        checkInitialized();
        return getDocument().getPages().size();
    }

    /**
     * Подготавливает конвертацию: текущей страницей становится страница,
     * заданная методом {@link #setStartPage(int value)}.
     */
    public void doConvert() {
        // Moves the cursor back to startPage so a second pass over the range renders the same
        // pages again; hasNextImage and every getNextImage overload read this cursor.
        checkInitialized();
        currentPage = startPage;
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputFile Имя выходного файла
     */
    public void saveAsTIFF(String outputFile) {
        // Path overload over the library's Stream type. A SystemException2 from creating the file
        // or writing the TIFF is logged and rethrown as a RuntimeException carrying only the
        // message, without the cause; a failure while closing is logged and ignored. The other
        // Stream-based saveAsTIFF(String, ...) overloads follow the same shape.
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);

            // Delegates with zero width and height and default TiffSettings through writeTiff,
            // which calls processInternal on the internal Stream instead of process on a java.io
            // stream.
            writeTiff(outputStream);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputFile      Имя выходного файла
     * @param compressionType Тип компрессии файла
     */
    public void saveAsTIFF(String outputFile, CompressionType compressionType) {
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            // The compression type is wrapped into a new TiffSettings inside writeTiff; every
            // other setting keeps its default.
            writeTiff(outputStream, 0, 0, compressionType);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputFile Имя выходного файла
     * @param width      Ширина (в пикселях)
     * @param height     Высота (в пикселях)
     */
    public void saveAsTIFF(String outputFile, int width, int height) {
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            // Width and height go to the TiffDevice in pixels together with the converter's
            // resolution; the settings are the defaults.
            writeTiff(outputStream, width, height);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputFile Имя выходного файла
     * @param pageSize   Размер страницы.
     */
    public void saveAsTIFF(String outputFile, PageSize pageSize) {
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            // The output size comes from the PageSize instead of pixel dimensions, with default
            // TiffSettings.
            writeTiff(outputStream, pageSize);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Конвертация диапазона страниц pdf в изображение в формате tiff
     *
     * @param outputFile   Путь к выходному файлу изображения
     * @param pageSize     Размер страницы.
     * @param tiffSettings Настройки экспорта TIFF.
     */
    public void saveAsTIFF(String outputFile, PageSize pageSize, TiffSettings tiffSettings) {
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            // Both the page size and the caller's settings are used; writeTiff copies form mode
            // and rendering options onto the device before processing.
            writeTiff(outputStream, pageSize, tiffSettings);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputFile      Имя выходного файла
     * @param width           Ширина (в пикселях)
     * @param height          Высота (в пикселях)
     * @param compressionType Тип компрессии файла
     */
    public void saveAsTIFF(String outputFile, int width, int height, CompressionType compressionType) {
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            // Combines pixel size with a compression type; writeTiff builds the TiffSettings from
            // that type alone.
            writeTiff(outputStream, width, height, compressionType);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Like the compression overload, but the caller supplies a full TiffSettings, so depth and
     * compression can be chosen together.
     */
    public void saveAsTIFF(String outputFile, int width, int height, TiffSettings tiffSettings) {
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            writeTiff(outputStream, width, height, tiffSettings);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Adds a caller-supplied index bitmap converter, which is passed straight to the TiffDevice
     * constructor along with size, resolution and settings.
     */
    public void saveAsTIFF(String outputFile, int width, int height, TiffSettings tiffSettings, IIndexBitmapConverterInternal converter) {
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            writeTiff(outputStream, width, height, tiffSettings, converter);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF с настройкой ClassF<br/>
     *
     * @param outputFile Имя выходного файла
     * @param width      Ширина (в пикселях)
     * @param height     Высота (в пикселях)
     */
    public void saveAsTIFFClassF(String outputFile, int width, int height) {
        // The ClassF path overloads use a java.io FileOutputStream, so a file that cannot be
        // opened surfaces as FileNotFoundException, rethrown as a RuntimeException with its
        // message; an IOException on close is logged only.
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFile);
            saveAsTIFFClassF(outputStream, width, height);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Page-size counterpart of the width/height ClassF file overload, with the same open and close
     * handling.
     */
    public void saveAsTIFFClassF(String outputFile, PageSize pageSize) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFile);
            saveAsTIFFClassF(outputStream, pageSize);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF с настройкой ClassF<br/>
     *
     * @param outputStream Выходной поток
     * @param width        Ширина (в пикселях)
     * @param height       Высота (в пикселях)
     */
    public void saveAsTIFFClassF(OutputStream outputStream, int width, int height) {
        // ClassF output is fixed at 1 bit per pixel with CCITT4 compression; every other
        // TiffSettings value stays at its default.
        TiffSettings tiffSettings = new TiffSettings();
        tiffSettings.setDepth(ColorDepth.Format1bpp);
        tiffSettings.setCompression(CompressionType.CCITT4);
        saveAsTIFF(outputStream, width, height, tiffSettings);
    }

    /**
     * Same fixed depth and compression as the width/height variant, but the frame size comes from
     * the PageSize.
     */
    public void saveAsTIFFClassF(OutputStream outputStream, PageSize pageSize) {
        TiffSettings tiffSettings = new TiffSettings();
        tiffSettings.setDepth(ColorDepth.Format1bpp);
        tiffSettings.setCompression(CompressionType.CCITT4);
        saveAsTIFF(outputStream, pageSize, tiffSettings);
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputStream Выходной поток
     */
    public void saveAsTIFF(OutputStream outputStream) {
        // Zero width and height with default settings are the defaults shared by the overloads
        // that take no size; what zero means is decided inside TiffDevice.
        saveAsTIFF(outputStream, 0, 0, new TiffSettings());
    }

    /**
     * Stream counterpart of saveAsTIFF(OutputStream): same zero size and default settings, but
     * routed through processInternal.
     */
    private void writeTiff(Stream outputStream) {
        writeTiff(outputStream, 0, 0, new TiffSettings());
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputStream    Выходной поток
     * @param compressionType Тип компрессии файла
     */
    public void saveAsTIFF(OutputStream outputStream, CompressionType compressionType) {
        // Compression-only overload; the size stays at zero by zero and the settings are built
        // from the compression type.
        saveAsTIFF(outputStream, 0, 0, compressionType);
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputStream Выходной поток
     * @param pageSize     Размер страницы.
     */
    public void saveAsTIFF(OutputStream outputStream, PageSize pageSize) {
        // Page-size overload with default settings, forwarded to the three-argument page-size
        // method.
        saveAsTIFF(outputStream, pageSize, new TiffSettings());
    }

    /**
     * Renders the range from getStartPage() to getEndPage() in one pass; the getNextImage cursor
     * is neither read nor moved.
     */
    public void saveAsTIFF(OutputStream outputStream, PageSize pageSize, TiffSettings tiffSettings) {
        checkInitialized();
        TiffDevice tiffDevice = new TiffDevice(pageSize, getResolution(), tiffSettings);
        tiffDevice.process(document, getStartPage(), getEndPage(), outputStream);
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputStream Выходной поток
     * @param width        Ширина (в пикселях)
     * @param height       Высота (в пикселях)
     */
    public void saveAsTIFF(OutputStream outputStream, int width, int height) {
        // Width and height with default settings, forwarded to the TiffSettings overload.
        saveAsTIFF(outputStream, width, height, new TiffSettings());
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputStream    Выходной поток
     * @param width           Ширина (в пикселях)
     * @param height          Высота (в пикселях)
     * @param compressionType Тип компрессии файла
     */
    public void saveAsTIFF(OutputStream outputStream, int width, int height, CompressionType compressionType) {
        // A TiffSettings built from the compression type replaces the default settings; the size
        // is passed through unchanged.
        saveAsTIFF(outputStream, width, height, new TiffSettings(compressionType));
    }

    /**
     * A bound document is required. The device receives form mode and rendering options before
     * processing, and getEndPage() resolves an unset end to the page count at the moment of the
     * call.
     */
    public void saveAsTIFF(OutputStream outputStream, int width, int height, TiffSettings tiffSettings) {
        checkInitialized();
        TiffDevice tiffDevice = new TiffDevice(width, height, getResolution(), tiffSettings);
        tiffDevice.setFormPresentationMode(getFormPresentationMode());
        tiffDevice.setRenderingOptions(getRenderingOptions());
        tiffDevice.process(getDocument(), getStartPage(), getEndPage(), outputStream);
    }

    /**
     * Private Stream twin of the public TiffSettings overload: the device setup is identical, but
     * processInternal writes to the library Stream used by the path overloads.
     */
    private void writeTiff(Stream streamOut, int width, int height, TiffSettings tiffSettings) {
        checkInitialized();
        TiffDevice tiffDevice = new TiffDevice(width, height, getResolution(), tiffSettings);
        tiffDevice.setFormPresentationMode(getFormPresentationMode());
        tiffDevice.setRenderingOptions(getRenderingOptions());
        tiffDevice.processInternal(getDocument(), getStartPage(), getEndPage(), streamOut);
    }

    /**
     * Builds the TiffSettings from the compression type alone; form mode and rendering options are
     * still copied onto the device.
     */
    private void writeTiff(Stream streamOut, int width, int height, CompressionType compressionType) {
        checkInitialized();
        TiffDevice tiffDevice = new TiffDevice(width, height, getResolution(), new TiffSettings(compressionType));
        tiffDevice.setFormPresentationMode(getFormPresentationMode());
        tiffDevice.setRenderingOptions(getRenderingOptions());
        tiffDevice.processInternal(getDocument(), getStartPage(), getEndPage(), streamOut);
    }

    /**
     * Default settings for the width/height path overload.
     */
    private void writeTiff(Stream streamOut, int width, int height) {
        writeTiff(streamOut, width, height, new TiffSettings());
    }

    /**
     * Converter twin used by the path overloads; the device is built with the converter and
     * processed over the current page range.
     */
    private void writeTiff(Stream streamOut, int width, int height, TiffSettings tiffSettings, IIndexBitmapConverterInternal converter) {
        checkInitialized();
        TiffDevice tiffDevice = new TiffDevice(width, height, getResolution(), tiffSettings, converter);
        tiffDevice.processInternal(getDocument(), getStartPage(), getEndPage(), streamOut);
    }

    /**
     * Page-size path with default settings.
     */
    private void writeTiff(Stream streamOut, PageSize size) {
        writeTiff(streamOut, size, new TiffSettings());
    }

    /**
     * Page-size device for the path overloads, with form mode and rendering options copied before
     * processInternal runs.
     */
    private void writeTiff(Stream streamOut, PageSize size, TiffSettings tiffSettings) {
        checkInitialized();
        TiffDevice tiffDevice = new TiffDevice(size, getResolution(), tiffSettings);
        tiffDevice.setFormPresentationMode(getFormPresentationMode());
        tiffDevice.setRenderingOptions(getRenderingOptions());
        tiffDevice.processInternal(getDocument(), getStartPage(), getEndPage(), streamOut);
    }

    /**
     * Конвеpтиpует диапазон страниц в изобpажения в фоpмате TIFF<br/>
     *
     * @param outputStream Выходной поток
     * @param width        Ширина (в пикселях)
     * @param height       Высота (в пикселях)
     * @param tiffSettings Настройки экспорта TIFF.
     * @param converter    Класс, который используется для преобразования страниц PDF в растровые изображения
     *                     внутри TiffDevice.
     */
    public void saveAsTIFF(OutputStream outputStream, int width, int height, TiffSettings tiffSettings, IIndexBitmapConverterInternal converter) {
        // The device is created and used inline; like every saveAsTIFF method it leaves the
        // getNextImage cursor untouched.
        checkInitialized();
        new TiffDevice(width, height, getResolution(), tiffSettings, converter).process(getDocument(), getStartPage(), getEndPage(), outputStream);
    }

    /**
     * Проверяет наличие следующего изображения.
     *
     * @return возвращает {@code true} если имеется следующая страница, в противном случае {@code false}.
     */
    public boolean hasNextImage() {
        // True while the cursor has not passed the end page. With no end page set it compares
        // against the current page count, so with 3 pages and the cursor at 4 it returns false.
        checkInitialized();
        return currentPage <= getEndPage();
    }

    /**
     * Получить очередное изображение в формате JPEG
     */
    public void getNextImage(String outputFileName) {
        // Writes the page at the cursor as JPEG at quality 100 and default size, advancing the
        // cursor. When no pages remain the file is still created and left empty, because the inner
        // call writes a zero-length buffer.
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            getNextImage(outputStream);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }
        }
    }

    /**
     * When no page remains, the inner page-size method writes nothing, so the created file stays
     * empty.
     */
    public void getNextImage(String outputFileName, PageSize pageSize) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            getNextImage(outputStream, pageSize);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Package-level variant that returns the decoded bitmap instead of writing bytes, or null when
     * the range is exhausted.
     */
    final BitmapImage renderNextImage(ImageType format, int width, int height, int alphaChannelFlag) {
        checkInitialized();
        if (hasNextImage()) {
            ImageDevice graphicsDevice = createImageDevice(format, width, height, getResolution(), alphaChannelFlag);
            graphicsDevice.setCoordinateType(coordinateType);
            // The cursor is used directly as the page index, so page numbers here start at 1,
            // matching startPage.
            RenderOutput result = com.aspose.python.pdf.devices.InternalHelper.processPresentation(graphicsDevice,
                    getDocument().getPages().get_Item(currentPage));

            BitmapImage toReturn = null;
            try {
                // The cursor advances inside the try, before the bitmap is fetched, so it moves on
                // even if getBitmapImage throws; the render output is disposed in finally after
                // the bitmap has been taken from it.
                currentPage++;

                toReturn = result.getImage().getBitmapImage();
            } finally {
                if (result != null)
                    result.dispose();
            }
            return toReturn;
        }

        return (BitmapImage) null;
    }

    /**
     * Uses a fixed 300 DPI that ignores the converter's resolution, page range and cursor. The
     * stream is rewound to position 0 so the caller reads from the first byte, and the caller is
     * responsible for disposing it.
     */
    public MemoryStream convertPageToPNGMemoryStream(Page pdfPage) {
        MemoryStream imageStream = new MemoryStream();
        Resolution resolution = new Resolution(300);
        PngDevice pngDevice = new PngDevice(resolution);
        pngDevice.processInternal(pdfPage, imageStream);
        imageStream.seek(0L, 0);
        return imageStream;
    }

    /**
     * Copies the whole rendered stream into a byte array for callers that need raw PNG bytes.
     */
    byte[] pageToPngBytes(Page pdfPage) {
        return convertPageToPNGMemoryStream(pdfPage).toArray();
    }

    /**
     * Drains the stream at most 16,384 bytes per read until read returns 0 or less. If every read
     * fills the buffer, a 40,000-byte stream takes reads of 16,384, 16,384 and 7,232 bytes. The
     * buffer stream is disposed in finally, and the input stream is left open.
     */
    private static byte[] readStreamBytes(Stream inStream) {
        byte[] buffer = new byte[16 * 1024];

        MemoryStream ms = new MemoryStream();
        try {
            int read;
            while ((read = inStream.read(buffer, 0, buffer.length)) > 0) {
                ms.write(buffer, 0, read);
            }
            return ms.toArray();
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Получить очередное изображение в заданном формате.
     */
    public void getNextImage(String outputFileName, ImageType imageFormat) {
        // Chooses the format but keeps default size and quality 100; when no page remains, the
        // file is created but nothing is written to it.
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            // As in the other path-based overloads, a FileNotFoundException is logged and
            // rethrown as a RuntimeException with only its message.
            getNextImage(outputStream, imageFormat);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }
        }
    }

    /**
     * Page-size and format variant for a path; quality is fixed at 100 by the stream overload it
     * calls.
     */
    public void getNextImage(String outputFileName, PageSize pageSize, ImageType imageFormat) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            getNextImage(outputStream, pageSize, imageFormat);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * JPEG, zero by zero size, quality 100. When the range is exhausted this writes zero bytes,
     * because the five-argument overload writes its buffer unconditionally.
     */
    public void getNextImage(OutputStream outputStream) {
        getNextImage(outputStream, ImageType.getJpeg(), 0, 0, 100);
    }

    /**
     * Package-level bitmap counterpart of getNextImage(OutputStream): JPEG, default size, quality
     * 100, and null once the range is exhausted.
     */
    final BitmapImage linkDocument() {
        return renderNextImage(ImageType.getJpeg(), 0, 0, 100);
    }

    /**
     * The page-size path defaults to JPEG at quality 100.
     */
    public void getNextImage(OutputStream outputStream, PageSize pageSize) {
        getNextImage(outputStream, pageSize, ImageType.getJpeg(), 100);
    }

    /**
     * Получить очередное изображение в заданном формате.
     *
     * @param outputStream Выходной поток
     * @param imageFormat  Формат изображения
     */
    public void getNextImage(OutputStream outputStream, ImageType imageFormat) {
        // Checks for a remaining page before delegating, so an exhausted range writes nothing here
        // rather than a zero-length buffer.
        checkInitialized();
        if (hasNextImage()) {
            getNextImage(outputStream, imageFormat, 0, 0, 100);
        }
    }

    /**
     * Guards the page-size path the same way; the quality is fixed at 100.
     */
    public void getNextImage(OutputStream outputStream, PageSize pageSize, ImageType imageFormat) {
        checkInitialized();
        if (hasNextImage()) {
            getNextImage(outputStream, pageSize, imageFormat, 100);
        }
    }

    /**
     * Получить очередное изображение в заданном формате.
     *
     * @param outputFileName Имя выходного файла
     * @param imageFormat    Формат изображения
     * @param imageWidth     Ширина (в пикселях)
     * @param imageHeight    Высота (в пикселях)
     * @param quality        Качество изображения
     */
    public void getNextImage(String outputFileName, ImageType imageFormat, int imageWidth,
                             int imageHeight, int quality) {
        // Path form of the five-argument int overload, using the same FileOutputStream handling as
        // the other path overloads.
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            getNextImage(outputStream, imageFormat, imageWidth, imageHeight, quality);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Получить очередное изображение в заданном формате.
     *
     * @param outputStream Выходной поток
     * @param imageFormat  Формат изображения
     * @param imageWidth   Ширина (в пикселях)
     * @param imageHeight  Высота (в пикселях)
     * @param quality      Качество изображения
     */
    public void getNextImage(OutputStream outputStream, ImageType imageFormat,
                             int imageWidth, int imageHeight, int quality) {
        // Renders into an in-memory buffer first and copies the bytes to the caller's stream only
        // after the device finishes, so a rendering failure leaves the caller's stream untouched.
        // The buffer is written even when no page was rendered, which produces zero bytes.
        checkInitialized();
        MemoryStream imgOutStream = new MemoryStream();

        if (hasNextImage()) {
            // The quality argument becomes the device's alphaChannelFlag, which only the JPEG
            // branch of createImageDevice passes on.
            ImageDevice graphicsDevice = createImageDevice(imageFormat, imageWidth,
                    imageHeight, getResolution(), quality);
            graphicsDevice.setCoordinateType(coordinateType);
            graphicsDevice.processInternal(document.getPages().get_Item(currentPage), imgOutStream);
            // The cursor advances only after processInternal returns, so a failed render keeps the
            // cursor on the same page.
            currentPage++;
        }
        try {
            if (imgOutStream != null) {
                // An IOException from the caller's stream is logged and rethrown as a
                // RuntimeException with only its message.
                outputStream.write(imgOutStream.toArray());
            }
            imgOutStream.close();
        } catch (IOException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Получить очередное изображение в заданном формате.
     *
     * @param outputFileName Имя выходного файла
     * @param imageFormat    Формат изображения
     * @param imageWidth     Ширина (в пикселях)
     * @param imageHeight    Высота (в пикселях)
     * @param quality        Качество изображения
     */
    public void getNextImage(String outputFileName, ImageType imageFormat, double imageWidth,
                             double imageHeight, int quality) {
        // Path form of the double overload; the sizes are truncated in the stream overload.
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            getNextImage(outputStream, imageFormat, imageWidth, imageHeight, quality);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Получить очередное изображение в заданном формате.
     *
     * @param outputStream Выходной поток
     * @param imageFormat  Формат изображения
     * @param imageWidth   Ширина (в пикселях)
     * @param imageHeight  Высота (в пикселях)
     * @param quality      Качество изображения
     */
    public void getNextImage(OutputStream outputStream, ImageType imageFormat, double imageWidth,
                             double imageHeight, int quality) {
        // The casts truncate toward zero, so 799.9 by 600.5 becomes 799 by 600; values beyond int
        // range saturate at Integer.MAX_VALUE or Integer.MIN_VALUE under Java narrowing rules.
        getNextImage(outputStream, imageFormat, (int) imageWidth, (int) imageHeight, quality);
    }

    /**
     * Если XFA-конфигурация требует динамического рендеринга, а документ помечен NeedsRendering,
     * тип формы переключается на стандартный.
     */
    private void checkXfaRendering() {
        // Does nothing unless the form has XFA and a config node exists; otherwise the form type
        // is left as loaded.
        if (getDocument().getForm().hasXfa()) {
            XmlNode config = getDocument().getForm().getXFA().getConfig();
            if (config != null) {
                // Binds the prefix cfg to the config node's own namespace URI so the XPath below
                // matches whatever namespace the config declares.
                XmlNamespaceManager nsmgr = new XmlNamespaceManager(
                        getDocument().getForm().getXFA().getConfig().getOwnerDocument().getNameTable());
                nsmgr.addNamespace("cfg", getDocument().getForm().getXFA().getConfig().getNamespaceUri());
                XmlNode dynamicRender = config.selectSingleNode(
                        "cfg:acrobat/cfg:acrobat7/cfg:dynamicRender", nsmgr);
                // Uses indexOf, so this is a substring match on the element's text rather than an
                // equality test; a missing element or null text skips the change.
                if (dynamicRender != null && dynamicRender.getInnerText() != null
                        && StringHelper.indexOf(dynamicRender.getInnerText(), "required") != -1) {
                    PdfDictionary pdfDictionary = getDocument().getEngineDoc().getRoot().getDictionary();
                    // The catalog's NeedsRendering entry must both exist and convert to true; only
                    // then is the form type set to FormType.Standard, once, right after loading.
                    if (pdfDictionary.containsKey("NeedsRendering") &&
                            pdfDictionary.get("NeedsRendering").toBoolean().getValue()) {
                        getDocument().getForm().setType(FormType.Standard);
                    }
                }
            }
        }
    }

    /**
     * Загружает указанный pdf документ.<br/>
     * Если задан пароль, используется он; иначе, если задан пароль пользователя, используется пароль пользователя.
     *
     * @param inputFile путь к файлу, который необходимо загрузить.
     */
    @Override
    public void bindPdf(String inputFile) {
        // The password wins over the user password. When neither is set, the third branch passes
        // getPassword(), which is null at that point. The XFA check runs after the document has
        // loaded.
        if (getPassword() != null) {
            bindPdf(inputFile, getPassword());
        } else if (getUserPassword() != null) {
            bindPdf(inputFile, getUserPassword());
        } else {
            bindPdf(inputFile, getPassword());
        }
        checkXfaRendering();
    }

    @Override
    public void bindPdf(InputStream inputStream) {
        // Wraps the java.io stream and goes through loadStream, so the XFA check applies here too.
        loadStream(Stream.fromJava(inputStream));
    }

    @Override
    void loadStream(Stream inputStream) {
        // Only getPassword() is used; a user password set through setUserPassword has no effect on
        // this path.
        loadDocument(inputStream, getPassword());
        checkXfaRendering();
    }

    // ---------------------------- constructors ---------------------------

    /**
     * Создаёт новый конвертер, не привязанный к документу.<br/>
     */
    public PdfConverter() {
    }

    /**
     * Создаёт новый конвертер на основе объекта {@link IDocument}.
     */
    public PdfConverter(IDocument document) {
        // Binding through the constructor also fixes endPage at the current page count, so
        // getEndPage does not follow later page additions. bindPdf, by contrast, leaves the
        // Integer.MAX_VALUE marker in place.
        super(document);
        endPage = getDocument().getPages().size();
    }

    @Override
    public void close() {
        // Delegates entirely to Facade.close; dispose routes here as well.
        super.close();
    }

    /**
     * ClassF file output with the zero by zero default size.
     */
    public void saveAsTIFFClassF(String outputFile) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFile);
            saveAsTIFFClassF(outputStream, 0, 0);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Fixed 1-bit CCITT4 settings with the default zero by zero size.
     */
    public void saveAsTIFFClassF(OutputStream outputStream) {
        TiffSettings tiffSettings = new TiffSettings();
        tiffSettings.setDepth(ColorDepth.Format1bpp);
        tiffSettings.setCompression(CompressionType.CCITT4);
        saveAsTIFF(outputStream, 0, 0, tiffSettings);
    }

    /**
     * Конвертация диапазона страниц pdf в изображение в формате tiff
     *
     * @param outputFile   Путь к выходному файлу изображения
     * @param tiffSettings Настройки экспорта TIFF.
     */
    public void saveAsTIFF(String outputFile, TiffSettings tiffSettings) {
        // Settings-only path overload with zero width and height.
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            writeTiff(outputStream, 0, 0, tiffSettings);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Settings and converter for a path, with zero width and height.
     */
    public void saveAsTIFF(String outputFile, TiffSettings tiffSettings, IIndexBitmapConverterInternal converter) {
        Stream outputStream = null;
        try {
            outputStream = FileHelper.create(outputFile);
            writeTiff(outputStream, 0, 0, tiffSettings, converter);
        } catch (SystemException2 e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();

                } catch (SystemException2 e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Конвертация диапазона страниц pdf в изображение в формате tiff
     *
     * @param outputStream Выходной поток
     * @param tiffSettings Настройки экспорта TIFF.
     */
    public void saveAsTIFF(OutputStream outputStream, TiffSettings tiffSettings) {
        // Settings-only stream overload; the size defaults to zero by zero.
        saveAsTIFF(outputStream, 0, 0, tiffSettings);
    }

    /**
     * Converter stream overload with zero by zero size.
     */
    public void saveAsTIFF(OutputStream stream, TiffSettings tiffSettings, IIndexBitmapConverterInternal converter) {
        saveAsTIFF(stream, 0, 0, tiffSettings, converter);
    }

    /**
     * Four-argument path overload; the quality is fixed at 100.
     */
    public void getNextImage(String outputFileName, ImageType imgFormat, int imgWidth,
                             int imgHeight) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            getNextImage(outputStream, imgFormat, imgWidth, imgHeight, 100);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }

        }
    }

    /**
     * Quality is fixed at 100; nothing else differs from the five-argument overload.
     */
    public void getNextImage(OutputStream stream, ImageType imgFormat, int imgWidth, int imgHeight) {
        getNextImage(stream, imgFormat, imgWidth, imgHeight, 100);
    }

    /**
     * Метод сохранения
     */
    final void writeNextImage(Stream imggOutStream, ImageType imgFormat, boolean rotate) {
        // Without rotate, the bytes go straight to the target stream. With rotate, the page is
        // rendered into memory, decoded into a BitmapImage and saved again in the same format.
        if (!rotate) {
            getNextImage(imggOutStream.toOutputStream(), imgFormat, 0, 0, 100);
        } else {
            // Both the decoded bitmap and the memory buffer are disposed in nested finally blocks,
            // even when saving fails.
            MemoryStream outMS = new MemoryStream();
            try {
                getNextImage(outMS.toOutputStream(), imgFormat, 0, 0, 100);

                BitmapImage bitmap = new BitmapImage(outMS);
                try {
                    bitmap.saveTo(imggOutStream, InternalHelper.toImageFormat(imgFormat));
                } finally {
                    if (bitmap != null)
                        bitmap.dispose();
                }
            } finally {
                if (outMS != null)
                    outMS.dispose();
            }
        }
    }

    /**
     * Quality-only overload: default size, and nothing is written once the range is exhausted.
     */
    public void getNextImage(OutputStream outputStream, ImageType imageFormat, int quality) {
        checkInitialized();
        if (hasNextImage()) {
            getNextImage(outputStream, imageFormat, 0, 0, quality);
        }
    }

    /**
     * Box rule: if setShowHiddenAreas was never called, coordinateType is used. If it was called
     * with false and the page's crop box differs from its media box, MediaBox is used. In every
     * other case the device keeps its own default, for example when the two boxes are equal.
     */
    public void getNextImage(OutputStream outputStream, PageSize pageSize, ImageType imageFormat, int quality) {
        checkInitialized();
        if (hasNextImage()) {
            ImageDevice graphicsDevice = createImageDeviceForPageSize(imageFormat, pageSize, getResolution(), quality);
            if (hiddenAreasSet) {
                if (!showHiddenAreas) {
                    if (!getDocument().getPages().get_Item(currentPage).getCropBox().equals(
                            getDocument().getPages().get_Item(currentPage).getMediaBox()))
                        graphicsDevice.setCoordinateType(PageCoordinateType.MediaBox);
                }
            } else {
                graphicsDevice.setCoordinateType(coordinateType);
            }
            // Unlike the width/height path, the device writes straight to the caller's stream
            // through process, with no memory buffer in between.
            graphicsDevice.process(getDocument().getPages().get_Item(currentPage), outputStream);
            currentPage++;
        }
    }

    public void getNextImage(String outputFileName, ImageType imageFormat, int quality) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            getNextImage(outputStream, imageFormat, quality);
        } catch (FileNotFoundException e) {
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }
        }
    }

    public void getNextImage(String outputFileName, PageSize pageSize, ImageType imageFormat, int quality) {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFileName);
            getNextImage(outputStream, pageSize, imageFormat, quality);
        } catch (FileNotFoundException e) {
			// As with the other file overloads, FileNotFoundException is logged and rethrown
			// here.
			logger.log(Level.INFO, "Exception occur", e);

            throw new RuntimeException(e.getMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);

                }
            }
        }
    }

    /**
     * Draws the page at the cursor onto a caller's Graphics2 by one of three paths chosen by
     * isExport and useBitMap, then advances the cursor. alphaChFl serves as the rotation angle on
     * the two bitmap paths and as the alpha flag for the graphics device.
     */
    void renderNextPage(Graphics2 graphics, float destX, float destY, int destWidth,
                        int destHeight,
                        Rectangle2 cropDocSize, float startPoint,
                        int alphaChFl, boolean textAntialiasing,
                        VerticalAlignment verticalAlignment,
                        HorizontalAlignment horizontalAlignment,
                        boolean keepAspectRatio,
                        boolean isExport,
                        boolean useBitMap) {
        checkInitialized();
        if (hasNextImage()) {
            ImageDevice graphicsDevice;
            // Export and bitmap mode both use a plain PngDevice, which is not given destination,
            // alignment or scale arguments; only the direct path builds a GraphicsDevice with all
            // of them.
            if (!isExport) {
                if (useBitMap) {
                    graphicsDevice = new PngDevice();
                } else {
                    graphicsDevice =
                            createGraphicsDevice(destX, destY, destWidth, destHeight, cropDocSize.copy(),
                                    startPoint, getResolution(), alphaChFl,
                                    textAntialiasing, verticalAlignment, horizontalAlignment, keepAspectRatio);
                }
            } else {
                graphicsDevice = new PngDevice();
            }
            // Same hidden-area rule as the page-size getNextImage overload, applied to whichever
            // device was chosen above.
            if (hiddenAreasSet) {
                if (!showHiddenAreas) {
                    if (!getDocument().getPages().get_Item(currentPage).getCropBox().equals(
                            getDocument().getPages().get_Item(currentPage).getMediaBox()))
                        graphicsDevice.setCoordinateType(PageCoordinateType.MediaBox);
                }
            } else {
                graphicsDevice.setCoordinateType(coordinateType);
            }
            if (isExport) {
                MemoryStream imgOutStream = new MemoryStream();
                try {
                    graphicsDevice.processInternal(getDocument().getPages().get_Item(currentPage),
                            imgOutStream);

                    // The buffer is rewound so decoding starts at the first byte the device wrote.
                    imgOutStream.setPosition(0L);
                    RasterImage image = RasterImage.openFile(imgOutStream);

                    try {
                        applyRotation(image, alphaChFl);

                        // The export image is drawn at its natural size at destX, destY; destWidth
                        // and destHeight are not used on this path.
                        graphics.drawImage(image, new PointF(
                                TypeHelper.convertFloat(Float.valueOf(destX), 13),
                                TypeHelper.convertFloat(Float.valueOf(destY), 13)));

                    } finally {
                        if (image != null)
                            image.dispose();
                    }
                } finally {
                    if (imgOutStream != null)
                        imgOutStream.dispose();
                }
            } else {
                // The bitmap path stretches the image into the rectangle from 0,0 to destWidth by
                // destHeight and ignores destX and destY.
                if (useBitMap) {
                    MemoryStream imgOutStream = new MemoryStream();
                    try {
                        graphicsDevice.processInternal(getDocument().getPages().get_Item(currentPage),
                                imgOutStream);

                        imgOutStream.setPosition(0L);
                        BitmapImage image = new BitmapImage(imgOutStream);
                        try {
                            applyRotation(image, alphaChFl);

                            graphics.drawImage(image, new RectangleF(0.0F, 0.0F, destWidth, destHeight));
                        } finally {
                            if (image != null)
                                image.dispose();
                        }
                    } finally {
                        if (imgOutStream != null)
                            imgOutStream.dispose();
                    }
                } else {
                    // Direct path: the GraphicsDevice draws onto the graphics itself using the
                    // layout arguments it was built with.
                    graphicsDevice.process(getDocument().getPages().get_Item(currentPage), graphics);
                }
            }
            // The cursor advances only after drawing finishes; an exception keeps it on the same
            // page, so a retry renders that page again.
            currentPage++;
        }
    }

    /**
     * Only -90 and 90 change the image, each mapped to a different rotateFlip code; every other
     * value, including 0 and 180, leaves the image as rendered.
     */
    private static void applyRotation(RasterImage image, int alphaChFl) {
        switch (alphaChFl) {
            case -90:
                image.rotateFlip(3);
                break;
            case 90:
                image.rotateFlip(1);
                break;
            default:
                break;
        }
    }

    /**
     * Deprecated
     */
    @Override
    @Deprecated
    public void dispose() {
        close();
    }

    public static InputStream mergeImages(List<InputStream> inputImagesStreams, ImageFormat outputImageFormat,
                                          ImageMergeMode mergeMode, Integer horizontal, Integer vertical) {

        // TIFF output takes its own route before any validation, so the null or empty check below
        // only guards the raster merge modes.
        if (ImageFormat.Tiff == outputImageFormat) {
            return mergeImagesAsTiff(inputImagesStreams);
        }

        // A null list and an empty list both raise ArgumentNullException2 with the parameter name.
        if (inputImagesStreams == null || inputImagesStreams.size() == 0) {
            throw new ArgumentNullException2("inputImagesStreams");
        }

        // getting all raster images from input streams
        ObjectList allRasterImages = new ObjectList();
        // The merged canvas later takes the highest horizontal and vertical DPI seen across all
        // inputs.
        float maxHorizontalResolution = 0, maxVerticalResolution = 0;

        Iterator inputIterator = inputImagesStreams.iterator();
        try {
            while (inputIterator.hasNext()) {
                // Every input is decoded and held open until the end of the method, so memory
                // grows with the number and size of the images.
                RasterImage rasterImage = RasterImage.openFile(Stream.fromJava((InputStream) inputIterator.next()), true);

                maxHorizontalResolution = MathHelper.max(rasterImage.getHorizontalResolution(), maxHorizontalResolution);
                maxVerticalResolution = MathHelper.max(rasterImage.getVerticalResolution(), maxVerticalResolution);

                allRasterImages.addItem(rasterImage);
            }
        } finally {
            // The iterator is disposed only if it implements the library's Disposable; otherwise
            // nothing happens here.
            if (TypeHelper.isInstance(inputIterator, Disposable.class)) {
                ((Disposable) inputIterator).dispose();
            }
        }

        // calculating resulting image size
        int resultWidth = 0;
        int resultHeight = 0;
        int maxWidth = 0, maxHeight = 0;

        // Sizing pass: Vertical and Horizontal build the final size directly, while Center only
        // records the largest image in each axis.
        Iterator sizeIterator = allRasterImages.iterator();
        while (sizeIterator.hasNext()) {
            RasterImage rasterImage = (RasterImage) sizeIterator.next();
            switch (mergeMode) {
                case Vertical:
                    // Vertical stacking: width is the widest image and height is the sum, so
                    // 100x50 and 80x70 give 100x120.
                    resultWidth = MathHelper.max(resultWidth, rasterImage.getWidth());
                    resultHeight += rasterImage.getHeight();
                    break;
                case Horizontal:
                    // Horizontal row: width is the sum and height the tallest, so the same two
                    // images give 180x70.
                    resultWidth += rasterImage.getWidth();
                    resultHeight = MathHelper.max(resultHeight, rasterImage.getHeight());
                    break;
                case Center:
                    // Center mode records the largest width and height, which become the size of
                    // every grid cell.
                    maxWidth = MathHelper.max(maxWidth, rasterImage.getWidth());
                    maxHeight = MathHelper.max(maxHeight, rasterImage.getHeight());
                    break;
                default:
                    break;
            }
        }

        // Grid size is columns times rows of the largest cell: horizontal 2, vertical 2 and a
        // 200x100 cell give 400x200. horizontal and vertical are unboxed only in Center mode, so
        // the other modes never read them.
        if (mergeMode == ImageMergeMode.Center) {
            resultWidth = maxWidth * horizontal.intValue();
            resultHeight = maxHeight * vertical.intValue();
        }

        MemoryStream mergedImageStream = new MemoryStream();
        // The canvas is allocated at the final size before drawing; a zero width or height is
        // passed on as is.
        BitmapImage mergedImage = new BitmapImage(resultWidth, resultHeight);
        try {
            mergedImage.setResolution(maxHorizontalResolution, maxVerticalResolution);

            int pixelsLeft = 0;
            int pixelsTop = 0;

            Graphics2 g = Graphics2.create(mergedImage);
            try {
                // JPEG output is cleared to white first; other formats keep the canvas's initial
                // pixels.
                if (outputImageFormat == ImageFormat.Jpeg)
                    g.clear(Color2.getWhite().getValue());

                int currentColumn = 0;
                int currentRow = 0;

                Iterator drawIterator = allRasterImages.iterator();
                try {
                    while (drawIterator.hasNext()) {
                        RasterImage rasterImage = (RasterImage) drawIterator.next();

                        if (mergeMode == ImageMergeMode.Center) {
                            // Centers each image in its cell: a 150x80 image in column 1, row 0 of
                            // 200x100 cells lands at left 200 + 25 = 225 and top 0 + 10 = 10.
                            pixelsTop = maxHeight * currentRow + (maxHeight - rasterImage.getHeight()) / 2;
                            pixelsLeft = maxWidth * currentColumn + (maxWidth - rasterImage.getWidth()) / 2;
                        }

                        // A source with lower DPI than the maximum on either axis is copied into a
                        // new BitmapImage whose resolution is set to the maximum, and that copy is
                        // drawn in place of the original.
                        if (rasterImage.getHorizontalResolution() < maxHorizontalResolution ||
                                rasterImage.getVerticalResolution() < maxVerticalResolution) {
                            BitmapImage resizedRasterImage = null;
                            resizedRasterImage = new BitmapImage(rasterImage);
                            resizedRasterImage.setResolution(maxHorizontalResolution, maxVerticalResolution);

                            Graphics2 f = Graphics2.create(resizedRasterImage);
                            try {
                                f.setAntiAlias(7);
                                f.drawImage(resizedRasterImage, 0, 0, rasterImage.getWidth(), rasterImage.getHeight());
                            } finally {
                                if (f != null) {
                                    f.dispose();
                                }
                            }

                            // The copy is drawn at the current offset and disposed straight away;
                            // the original stays in the list for final disposal.
                            g.drawImage(resizedRasterImage, new PointF(pixelsLeft, pixelsTop));
                            resizedRasterImage.dispose();
                        } else {
                            g.drawImage(rasterImage, new PointF(pixelsLeft, pixelsTop));
                        }

                        // Vertical and Horizontal advance by the image just drawn. Center moves
                        // one column right and wraps after horizontal columns: with horizontal 3,
                        // columns go 0, 1, 2 and then row 1 starts.
                        if (mergeMode == ImageMergeMode.Vertical)
                            pixelsTop += rasterImage.getHeight();
                        else if (mergeMode == ImageMergeMode.Horizontal)
                            pixelsLeft += rasterImage.getWidth();
                        else {
                            if (currentColumn < horizontal.intValue() - 1)
                                currentColumn++;
                            else {
                                currentColumn = 0;
                                currentRow++;
                            }
                        }
                    }
                } finally {
                    if (TypeHelper.isInstance(drawIterator, Disposable.class)) {
                        ((Disposable) drawIterator).dispose();
                    }
                }
            } finally {
                if (g != null)
                    g.dispose();
            }

            // Png becomes PNG; Jpeg and any other non-TIFF format are saved as JPEG.
            if (outputImageFormat == ImageFormat.Jpeg) {
                mergedImage.saveTo(mergedImageStream, ImageFormat2.jpeg());
            } else if (outputImageFormat == ImageFormat.Png) {
                mergedImage.saveTo(mergedImageStream, ImageFormat2.png());
            } else {
                mergedImage.saveTo(mergedImageStream, ImageFormat2.jpeg());
            }

            // Source images are disposed only after the merged image has been encoded.
            Iterator disposeIterator = allRasterImages.iterator();
            try {
                while (disposeIterator.hasNext()) {
                    ((RasterImage) disposeIterator.next()).dispose();
                }
            } finally {
                if (TypeHelper.isInstance(disposeIterator, Disposable.class)) {
                    ((Disposable) disposeIterator).dispose();
                }
            }
        } finally {
            if (mergedImage != null)
                mergedImage.dispose();
        }
        // Rewound so the returned InputStream reads from the first byte; the caller owns the
        // stream.
        mergedImageStream.seek(0L, 0);

        return Stream.toJava(mergedImageStream);
    }

    /**
     * Объединение изображений в TIFF файле
     *
     * @param inputImagesStreams потоки исходных изображений
     * @return поток с многостраничным TIFF изображением
     */
    public static InputStream mergeImagesAsTiff(List<InputStream> inputImagesStreams) {

        // Has no null check, so a null list throws NullPointerException from the for-each. An
        // empty list returns an empty stream, because encodedImage stays null and nothing is
        // saved.
        ObjectList allRasterImages = new ObjectList();

        for (InputStream imageStream : inputImagesStreams) {
            RasterImage rasterImage = RasterImage.openFile(Stream.fromJava(imageStream), true);
            allRasterImages.addItem(rasterImage);
        }

        // Get an ImageCodec object that represents the TIFF codec.
        ImageCodec imageCodecInfo = null;
        // Keeps the last encoder whose MIME type is exactly image/tiff; if none matches, the value
        // stays null.
        for (ImageCodec codecInfo : ImageCodec.getEncoders()) {
			if ("image/tiff".equals(codecInfo.getMimeType()))
			    imageCodecInfo = codecInfo;
		}
        EncoderParameterType myEncoder = EncoderParameterType.TYPE_LONG;

        // One parameter slot is reused, with its value replaced before each save, append and final
        // call.
        EncoderParameters myEncoderParameters = new EncoderParameters(1);
        BitmapImage encodedImage = null;
        int pageNumber = 0;
        MemoryStream mergedImageStream = new MemoryStream();
        Iterator imageIterator = allRasterImages.iterator();
        while (imageIterator.hasNext()) {
            RasterImage rasterImage = (RasterImage) imageIterator.next();
            // Every frame of every dimension of every input becomes one output page, so a 3-frame
            // TIFF followed by a single-frame PNG yields 4 pages, numbered 0 to 3 by pageNumber.
            for (Guid dimension : rasterImage.getDimensionIds()) {
                int pages = rasterImage.getFrameCount(new FrameDimension(dimension));
                for (int page = 0; page < pages; page++) {
                    rasterImage.selectFrame(new FrameDimension(dimension), page);
                    MemoryStream stripeImageStream = new MemoryStream();
                    try {
                        // Each selected frame is re-encoded as a standalone TIFF in memory and
                        // reopened, and the cast assumes openFile returns a BitmapImage.
                        rasterImage.saveTo(stripeImageStream, ImageFormat2.tiff());

                        // The first frame becomes the encoder target bound to mergedImageStream,
                        // and every later frame is appended to it.
                        if (pageNumber == 0) {
                            encodedImage = (BitmapImage) (RasterImage.openFile(stripeImageStream));
                            (myEncoderParameters.getParams())[0] = new ImageHandle(myEncoder, 18);

                            //Save the first page (frame).
                            encodedImage.saveTo(mergedImageStream, imageCodecInfo, myEncoderParameters);
                        } else {
                            (myEncoderParameters.getParams())[0] = new ImageHandle(myEncoder, 23);

                            //Add the next page (frame).
                            BitmapImage stripe = (BitmapImage) (RasterImage.openFile(stripeImageStream));

                            // Each appended frame is disposed immediately after it has been added.
                            encodedImage.appendWithParams(stripe, myEncoderParameters);
                            stripe.dispose();
                        }
                        pageNumber++;
                    } finally {
                        if (stripeImageStream != null)
                            stripeImageStream.dispose();
                    }
                }
            }
        }

        // The flush parameter ends the multi-page file: its frames are written to mergedImageStream.
        if (encodedImage != null) {
            (myEncoderParameters.getParams())[0] = new ImageHandle(myEncoder, 20);
            // Runs only when at least one frame was written; the encoder target is then disposed.
            encodedImage.saveWithParams(myEncoderParameters);
            encodedImage.dispose();
        }

        // All source images are disposed after the TIFF has been finished.
        Iterator disposeIterator = allRasterImages.iterator();
        while (disposeIterator.hasNext()) {
            ((RasterImage) disposeIterator.next()).dispose();
        }

        // Rewound so the returned InputStream starts at the first byte of the TIFF.
        mergedImageStream.seek(0L, 0);

        return Stream.toJava(mergedImageStream);
    }
}
