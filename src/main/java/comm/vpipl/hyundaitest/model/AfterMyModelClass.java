/*
 * Plain product record for one wholesaler's listing: wholesaler, manufacturer, product identity,
 * packing and the two price strings MRP and DP, each with a getter and a setter and no other
 * logic. Every field carries Gson's @Expose, so a Gson instance built to honour only exposed
 * fields still reads and writes all ten, matching JSON keys to these capitalised field names
 * unless a naming policy is set. It implements Serializable, so instances can travel through Java
 * serialization.
 */
package comm.vpipl.hyundaitest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AfterMyModelClass implements Serializable {

	@Expose
	private String WholeSaleID;
	@Expose
	private String WholeSaleName;
	@Expose
	private String MfgCompID;
	@Expose
	private String ManufacturerName;
	@Expose
	private String ProductId;
	@Expose
	private String ProductCode;
	@Expose
	private String ProductName;
	@Expose
	private String Packing;
	/**
	 * Prices are kept as text, so any arithmetic needs parsing by the caller and fails on values
	 * that are not numbers.
	 */
	@Expose
	private String MRP;
	@Expose
	private String DP;

	public String getWholeSaleID() {
		return WholeSaleID;
	}

	public void setWholeSaleID(String wholeSaleID) {
		WholeSaleID = wholeSaleID;
	}

	public String getWholeSaleName() {
		return WholeSaleName;
	}

	public void setWholeSaleName(String wholeSaleName) {
		WholeSaleName = wholeSaleName;
	}

	public String getMfgCompID() {
		return MfgCompID;
	}

	public void setMfgCompID(String mfgCompID) {
		MfgCompID = mfgCompID;
	}

	public String getManufacturerName() {
		return ManufacturerName;
	}

	public void setManufacturerName(String manufacturerName) {
		ManufacturerName = manufacturerName;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}

	public String getProductCode() {
		return ProductCode;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setPacking(String packing) {
		Packing = packing;
	}

	public String getPacking() {
		return Packing;
	}

	public void setMRP(String mRP) {
		MRP = mRP;
	}

	public String getMRP() {
		return MRP;
	}

	public void setDP(String dP) {
		DP = dP;
	}

	public String getDP() {
		return DP;
	}
}
