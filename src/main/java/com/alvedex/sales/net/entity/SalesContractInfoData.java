/*
 * Gson builds the form from a reply and, when it is sent back, writes it out by reading private
 * fields directly. A field with no setter therefore goes back with the value it was loaded with,
 * and one with no getter, like shopCode, is still sent. Editable fields have setters, while
 * orderNo and the seller fields do not. The quality and insurance sections have no setters either:
 * they are edited in place through the objects their getters return.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

/**
 * The sales contract form, loaded and sent back whole.
 */
public class SalesContractInfoData {
    /**
     * With no setter, orderNo keeps the loaded value.
     */
    private String orderNo;
    private long sequence;
    private String type;
    private String buyerName;
    private String buyerAddress;
    private String buyerMobile;
    private String buyerIdNumber;
    private String carModel;
    /**
     * The seller fields are read-only here and go back unchanged.
     */
    private String sellerName;
    private String sellerAddress;
    private String sellerMobile;
    private String sellerBankName;
    private String sellerBankNo;
    /**
     * deposit, invoice, price and the three fees are plain longs; nothing here checks their sign
     * or that they add up.
     */
    private long deposit;
    private long invoice;
    private long price;
    private String externalColor;
    private String insideColor;
    /**
     * quality and insurance are null if the reply omits them, so edits through their getters need
     * a null check first.
     */
    private QualityBean quality;
    /**
     * These two services are plain flags with no amount attached here.
     */
    private boolean carLicenseService;
    private boolean taxService;
    private InsuranceBean insurance;
    private String shopName;
    private String shopAddress;
    /**
     * shopCode can be set but not read here; it reaches the server only through Gson writing the
     * whole object.
     */
    private String shopCode;
    private String licenseCityName;
    private long licenseFee;
    /**
     * carBeauty and carBeautyFee are set separately, as are carMaintain and carMaintainFee;
     * nothing ties a text to its fee.
     */
    private String carBeauty;
    private long carBeautyFee;
    private String carMaintain;
    private long carMaintainFee;
    private String note;

    public String getOrderNo() {
        return orderNo;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }

    public String getBuyerMobile() {
        return buyerMobile;
    }

    public void setBuyerMobile(String buyerMobile) {
        this.buyerMobile = buyerMobile;
    }

    public String getBuyerIdNumber() {
        return buyerIdNumber;
    }

    public void setBuyerIdNumber(String buyerIdNumber) {
        this.buyerIdNumber = buyerIdNumber;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getSellerAddress() {
        return sellerAddress;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public String getSellerBankName() {
        return sellerBankName;
    }

    public String getSellerBankNo() {
        return sellerBankNo;
    }

    public long getDeposit() {
        return deposit;
    }

    public void setDeposit(long deposit) {
        this.deposit = deposit;
    }

    public long getInvoice() {
        return invoice;
    }

    public void setInvoice(long invoice) {
        this.invoice = invoice;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getExternalColor() {
        return externalColor;
    }

    public void setExternalColor(String externalColor) {
        this.externalColor = externalColor;
    }

    public String getInsideColor() {
        return insideColor;
    }

    public void setInsideColor(String insideColor) {
        this.insideColor = insideColor;
    }

    public QualityBean getQuality() {
        return quality;
    }

    public boolean isCarLicenseService() {
        return carLicenseService;
    }

    public void setCarLicenseService(boolean carLicenseService) {
        this.carLicenseService = carLicenseService;
    }

    public boolean isTaxService() {
        return taxService;
    }

    public void setTaxService(boolean taxService) {
        this.taxService = taxService;
    }

    public InsuranceBean getInsurance() {
        return insurance;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getLicenseCityName() {
        return licenseCityName;
    }

    public void setLicenseCityName(String licenseCityName) {
        this.licenseCityName = licenseCityName;
    }

    public long getLicenseFee() {
        return licenseFee;
    }

    public void setLicenseFee(long licenseFee) {
        this.licenseFee = licenseFee;
    }

    public String getCarBeauty() {
        return carBeauty;
    }

    public void setCarBeauty(String carBeauty) {
        this.carBeauty = carBeauty;
    }

    public long getCarBeautyFee() {
        return carBeautyFee;
    }

    public void setCarBeautyFee(long carBeautyFee) {
        this.carBeautyFee = carBeautyFee;
    }

    public String getCarMaintain() {
        return carMaintain;
    }

    public void setCarMaintain(String carMaintain) {
        this.carMaintain = carMaintain;
    }

    public long getCarMaintainFee() {
        return carMaintainFee;
    }

    public void setCarMaintainFee(long carMaintainFee) {
        this.carMaintainFee = carMaintainFee;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Warranty: a note and the checked items.
     */
    public static class QualityBean {
        private String note;
        /**
         * items is returned as stored, so setChecked on an element changes this form directly; the
         * list itself has no setter.
         */
        private List<ItemsBean> items;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * A warranty item.
         */
        public static class ItemsBean {
            /**
             * name is read-only, so only the checked state of an item can change.
             */
            private String name;
            private boolean checked;

            public String getName() {
                return name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }

    /**
     * Insurance: the checked items and an other entry.
     */
    public static class InsuranceBean {
        /**
         * items and other have no setters, so insurance changes only through setChecked and
         * setNote on the returned objects.
         */
        private List<ItemsBeanX> items;
        private OtherBean other;

        public List<ItemsBeanX> getItems() {
            return items;
        }

        public OtherBean getOther() {
            return other;
        }

        /**
         * An insurance item.
         */
        public static class ItemsBeanX extends QualityBean.ItemsBean {
        }

        /**
         * The other insurance entry.
         */
        public static class OtherBean {
            /**
             * checked and note are set separately; nothing here requires a note when checked is
             * true.
             */
            private boolean checked;
            private String note;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }
    }
}
