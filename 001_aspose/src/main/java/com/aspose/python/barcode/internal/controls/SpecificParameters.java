package com.aspose.python.barcode.internal.controls;

import com.aspose.barcode.generation.a;
import com.aspose.barcode.generation.ac;
import com.aspose.barcode.generation.as;
import com.aspose.barcode.generation.az;
import com.aspose.barcode.generation.be;
import com.aspose.barcode.generation.bl;
import com.aspose.barcode.generation.h;
import com.aspose.barcode.generation.o;
import com.aspose.barcode.generation.p;
import com.aspose.barcode.generation.q;
import com.aspose.barcode.generation.r;
import com.aspose.barcode.generation.w;
import com.aspose.barcode.generation.x;

import java.awt.Component;

/**
 * Facade exposing all specific (per-barcode-type) parameter groups.
 *
 */
public class SpecificParameters {
	/**
	 * Only the five property wrappers below are built once in the constructor. Every other getter
	 * calls options.m() again on each call.
	 */
	private h options;
	private AztecProperties aztec;
	private QrProperties qr;
	private Pdf417Properties pdf417;
	private DataMatrixProperties dataMatrix;
	private HanXinProperties hanXin;

	/**
	 * Initializes a new instance of the {@link SpecificParameters} class.
	 *
	 * @param barcodeOptions the barcode options
	 * @param panel the panel
	 */
	SpecificParameters(h barcodeOptions, Component panel) {
		// Assign options first, because each wrapper below is built from this.options.m().
		this.options = barcodeOptions;
		this.aztec = new AztecProperties(this.options.m().C(), panel);
		this.qr = new QrProperties(this.options.m().z(), panel);
		this.pdf417 = new Pdf417Properties(this.options.m().y(), panel);
		this.dataMatrix = new DataMatrixProperties(this.options.m().u(), panel);
		// Unlike the other wrappers, the Han Xin wrapper takes no panel.
		this.hanXin = new HanXinProperties(this.options.m().G());
	}

	/**
	 * Returns a string that represents the current object.
	 *
	 * @return A string that represents the current object.
	 */
	@Override
	public String toString() {
		// Fixed label; it does not reflect any parameter values.
		return "Specific parameters";
	}

	/**
	 * Gets the barcode length.
	 *
	 */
	public be getLength() {return this.options.m().o();}


	/**
	 * Gets the customer information configuration.
	 *
	 */
	public a getCustomerInfoConfig() {return this.options.m().q();}


	/**
	 * Composite settings.
	 *
	 */
	public x getCompositeSettings() {return this.options.m().r();}


	/**
	 * Matrix cell settings.
	 *
	 */
	public p getMatrixCell() {return this.options.m().t();}


	/**
	 * Gets the DataMatrix properties.
	 *
	 */
	public DataMatrixProperties getDataMatrix() {return this.dataMatrix;}


	/**
	 * Gets the quiet zone.
	 *
	 */
	public r getQuietZone() {return this.options.m().v();}


	/**
	 * DotCode specific settings.
	 *
	 */
	public ac getDotCodeSettings() {return this.options.m().w();}


	/**
	 * Gets the Itf14 settings.
	 *
	 */
	public as getItf14Settings() {return this.options.m().x();}


	/**
	 * PDF 417 properties.
	 *
	 */
	public Pdf417Properties getPdf417() {return this.pdf417;}


	/**
	 * Gets the QR properties.
	 *
	 */
	public QrProperties getQr() {return this.qr;}


	/**
	 * Gets the Han Xin properties.
	 *
	 */
	public HanXinProperties getHanXin() {return this.hanXin;}


	/**
	 * Gets the maxi code settings.
	 *
	 */
	public az getMaxiCodeSettings() {return this.options.m().B();}


	/**
	 * Gets aztec properties.
	 *
	 */
	public AztecProperties getAztec() {return this.aztec;}


	/**
	 * Code 128 related settings
	 *
	 */
	public q getCode128Settings() {return this.options.m().D();}


	/**
	 * Gets the codabar settings.
	 *
	 */
	public o getCodabarSettings() {return this.options.m().E();}


	/**
	 * Gets the supplement settings.
	 *
	 */
	public w getSupplementSettings() {return this.options.m().F();}

	/**
	 * Returns options.m().A(), which differs from getSupplementSettings, which returns
	 * options.m().F().
	 */
	public bl getSupplement() {
		return this.options.m().A();
	}
}
