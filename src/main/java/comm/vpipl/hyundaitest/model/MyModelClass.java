/*
 * Carries the same ten product fields as the other model classes, plus a wholesaler-with-city
 * label and a display product name, all marked @Expose for Gson and made Serializable for Java
 * serialization. The only constructor fills five fields from its arguments; the IDs, codes and
 * prices stay null until their setters run. Nothing in this class assigns DispProductName, and
 * WholeSaleNameWidCity is assigned only by the constructor.
 */
package comm.vpipl.hyundaitest.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MyModelClass implements Serializable{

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
    @Expose
    private String MRP;
    @Expose
    private String DP;

    @Expose
    private String WholeSaleNameWidCity;

    @Expose
    private String DispProductName;

    /**
     * Returns the value given as the constructor's last argument.
     */
    public String getWholeSalewidCity() {
        return this.WholeSaleNameWidCity;
    }

    public String setWholeSalewidCity() {
        return this.WholeSaleNameWidCity;
    }

    /**
     * Returns null unless deserialization or reflection fills the field, because no constructor or
     * setter in this class sets it.
     */
    public String getDispProductName() {
        return this.DispProductName;
    }

    /**
     * Argument order is product name, wholesaler name, manufacturer name, packing, then
     * wholesaler-with-city; swapping the second and third puts each name in the other's field, and
     * since all are Strings the compiler cannot catch it.
     */
    public MyModelClass(String pName,
                        String wSName,
                        String MName,
                        String Pack,
                        String WsNameWC

    ) {
        this.ProductName=pName;
        this.ManufacturerName=MName;
        this.WholeSaleName=wSName;
        this.Packing=Pack;
        this.WholeSaleNameWidCity=WsNameWC;
    }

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
