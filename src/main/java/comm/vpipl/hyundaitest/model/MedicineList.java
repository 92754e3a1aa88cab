/*
 * Holds the same ten product and wholesaler fields as the Gson-annotated model classes, each with
 * a plain getter and setter. Unlike those classes, it carries no @Expose marks and does not
 * implement Serializable.
 */
package comm.vpipl.hyundaitest.model;

public class MedicineList {

    /**
     * Each field starts as an empty string, so a getter returns "" rather than null until a setter
     * runs; a setter given null still stores null.
     */
    private String WholeSaleID = "";
    private String WholeSaleName = "";
    private String MfgCompID = "";
    private String ManufacturerName = "";
    private String ProductId = "";
    private String ProductCode = "";
    private String ProductName = "";
    private String Packing = "";
    /**
     * MRP and DP are text, so callers that compare or sum prices must parse them first, and a
     * value that is not a number makes that parsing fail.
     */
    private String MRP = "";
    private String DP = "";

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
