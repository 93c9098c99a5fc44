/*
 * Holds the data of one invoice as a mutable bean: header codes, buyer and seller blocks, totals
 * and a list of goods lines, all kept as strings rather than numbers or dates. The outer class
 * wraps its fields in getters and setters, while the three nested static classes expose public
 * fields with no accessors. Each class builds a toString from all of its fields, and the outer one
 * embeds the nested objects' strings and the list's own string form, so a whole invoice prints as
 * one nested line.
 */
package com.dorvador.ofdview.models;

import java.util.List;

public class InvoiceInfo {
    /**
     * Field names keep their capitalized spelling; if this class goes through the Gson instance in
     * GsonUtil, which sets no naming policy, these exact names are the JSON keys, so renaming a
     * field changes which key it binds to.
     */
    private String DocId;
    private String InvoiceCode;
    private String InvoiceNo;
    /**
     * Kept as an unparsed string, so whatever date format the source uses passes through unchanged
     * and nothing here validates it.
     */
    private String IssueDate;
    private String InvoiceCheckCode;
    private String MachineNo;
    private String TypeCode;
    private String TaxControlCode;
    /**
     * Null until setBuyer is called; toString then prints Buyer=null without quotes.
     */
    private BuyerInfo Buyer;
    private String Tpvn;
    private SellerInfo Seller;
    /**
     * Amounts stay strings, so no arithmetic or rounding happens here; a caller comparing or
     * summing totals must parse them first, and an empty or malformed value is stored as given.
     */
    private String TaxInclusiveTotalAmount;
    private String Note;
    private String InvoiceClerk;
    private String Payee;
    private String Checker;
    private String TaxTotalAmount;
    private String TaxExclusiveTotalAmount;
    private String GraphCode;
    private String InvoiceSIA1;
    private String InvoiceSIA2;
    private String Signature;
    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show through the getter; the field is null until set.
     */
    private List<GoodsInfo> GoodsInfos;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public InvoiceInfo() {
    }

    public String getDocId() {
        return DocId;
    }

    public void setDocId(String docId) {
        DocId = docId;
    }

    public String getInvoiceCode() {
        return InvoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        InvoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getInvoiceCheckCode() {
        return InvoiceCheckCode;
    }

    public void setInvoiceCheckCode(String invoiceCheckCode) {
        InvoiceCheckCode = invoiceCheckCode;
    }

    public String getTypeCode() {
        return TypeCode;
    }

    public void setTypeCode(String typeCode) {
        TypeCode = typeCode;
    }

    public String getMachineNo() {
        return MachineNo;
    }

    public void setMachineNo(String machineNo) {
        MachineNo = machineNo;
    }

    public String getTaxControlCode() {
        return TaxControlCode;
    }

    public void setTaxControlCode(String taxControlCode) {
        TaxControlCode = taxControlCode;
    }

    public BuyerInfo getBuyer() {
        return Buyer;
    }

    public void setBuyer(BuyerInfo buyer) {
        Buyer = buyer;
    }

    public String getTpvn() {
        return Tpvn;
    }

    public void setTpvn(String tpvn) {
        Tpvn = tpvn;
    }

    public SellerInfo getSeller() {
        return Seller;
    }

    public void setSeller(SellerInfo seller) {
        Seller = seller;
    }

    public String getTaxInclusiveTotalAmount() {
        return TaxInclusiveTotalAmount;
    }

    public void setTaxInclusiveTotalAmount(String taxInclusiveTotalAmount) {
        TaxInclusiveTotalAmount = taxInclusiveTotalAmount;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public String getInvoiceClerk() {
        return InvoiceClerk;
    }

    public void setInvoiceClerk(String invoiceClerk) {
        InvoiceClerk = invoiceClerk;
    }

    public String getPayee() {
        return Payee;
    }

    public void setPayee(String payee) {
        Payee = payee;
    }

    public String getChecker() {
        return Checker;
    }

    public void setChecker(String checker) {
        Checker = checker;
    }

    public String getTaxTotalAmount() {
        return TaxTotalAmount;
    }

    public void setTaxTotalAmount(String taxTotalAmount) {
        TaxTotalAmount = taxTotalAmount;
    }

    public String getTaxExclusiveTotalAmount() {
        return TaxExclusiveTotalAmount;
    }

    public void setTaxExclusiveTotalAmount(String taxExclusiveTotalAmount) {
        TaxExclusiveTotalAmount = taxExclusiveTotalAmount;
    }

    public String getGraphCode() {
        return GraphCode;
    }

    public void setGraphCode(String graphCode) {
        GraphCode = graphCode;
    }

    public String getInvoiceSIA1() {
        return InvoiceSIA1;
    }

    public void setInvoiceSIA1(String invoiceSIA1) {
        InvoiceSIA1 = invoiceSIA1;
    }

    public String getInvoiceSIA2() {
        return InvoiceSIA2;
    }

    public void setInvoiceSIA2(String invoiceSIA2) {
        InvoiceSIA2 = invoiceSIA2;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public List<GoodsInfo> getGoodsInfos() {
        return GoodsInfos;
    }

    public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
        GoodsInfos = goodsInfos;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes and nested objects are not, so a null string prints
        // as DocId='null' while a null Buyer prints as Buyer=null.
        return "InvoiceInfo{" +
                "DocId='" + DocId + '\'' +
                ", InvoiceCode='" + InvoiceCode + '\'' +
                ", InvoiceNo='" + InvoiceNo + '\'' +
                ", IssueDate='" + IssueDate + '\'' +
                ", InvoiceCheckCode='" + InvoiceCheckCode + '\'' +
                ", MachineNo='" + MachineNo + '\'' +
                ", TypeCode='" + TypeCode + '\'' +
                ", TaxControlCode='" + TaxControlCode + '\'' +
                ", Buyer=" + Buyer +
                ", Tpvn='" + Tpvn + '\'' +
                ", Seller=" + Seller +
                ", TaxInclusiveTotalAmount='" + TaxInclusiveTotalAmount + '\'' +
                ", Note='" + Note + '\'' +
                ", InvoiceClerk='" + InvoiceClerk + '\'' +
                ", Payee='" + Payee + '\'' +
                ", Checker='" + Checker + '\'' +
                ", TaxTotalAmount='" + TaxTotalAmount + '\'' +
                ", TaxExclusiveTotalAmount='" + TaxExclusiveTotalAmount + '\'' +
                ", GraphCode='" + GraphCode + '\'' +
                ", InvoiceSIA1='" + InvoiceSIA1 + '\'' +
                ", InvoiceSIA2='" + InvoiceSIA2 + '\'' +
                ", Signature='" + Signature + '\'' +
                ", GoodsInfos=" + GoodsInfos +
                '}';
    }

    /**
     * Fields are assigned directly and start null; nothing checks them for presence or format.
     */
    public static class BuyerInfo {
        public String BuyerName;
        public String BuyerTaxID;
        public String BuyerAddrTel;
        public String BuyerFinancialAccount;

        @Override
        public String toString() {
            return "BuyerInfo{" +
                    "BuyerName='" + BuyerName + '\'' +
                    ", BuyerTaxID='" + BuyerTaxID + '\'' +
                    ", BuyerAddrTel='" + BuyerAddrTel + '\'' +
                    ", BuyerFinancialAccount='" + BuyerFinancialAccount + '\'' +
                    '}';
        }
    }

    /**
     * Mirrors BuyerInfo field for field with a Seller prefix, so code that fills one block can
     * follow the same shape for the other.
     */
    public static class SellerInfo {
        public String SellerName;
        public String SellerTaxID;
        public String SellerAddrTel;
        public String SellerFinancialAccount;

        @Override
        public String toString() {
            return "SellerInfo{" +
                    "SellerName='" + SellerName + '\'' +
                    ", SellerTaxID='" + SellerTaxID + '\'' +
                    ", SellerAddrTel='" + SellerAddrTel + '\'' +
                    ", SellerFinancialAccount='" + SellerFinancialAccount + '\'' +
                    '}';
        }
    }

    /**
     * One goods line with every value as a string; nothing here checks that Amount matches Price
     * times Quantity or that TaxAmount fits TaxScheme.
     */
    public static class GoodsInfo {
        public String Item;
        public String Specification;
        public String MeasurementDimension;
        public String Price;
        public String Quantity;
        public String Amount;
        public String TaxScheme;
        public String TaxAmount;

        @Override
        public String toString() {
            // Used when the outer toString prints GoodsInfos, giving a form like
            // [GoodsInfo{Item='…', …}, GoodsInfo{…}].
            return "GoodsInfo{" +
                    "Item='" + Item + '\'' +
                    ", Specification='" + Specification + '\'' +
                    ", MeasurementDimension='" + MeasurementDimension + '\'' +
                    ", Price='" + Price + '\'' +
                    ", Quantity='" + Quantity + '\'' +
                    ", Amount='" + Amount + '\'' +
                    ", TaxScheme='" + TaxScheme + '\'' +
                    ", TaxAmount='" + TaxAmount + '\'' +
                    '}';
        }
    }
}
