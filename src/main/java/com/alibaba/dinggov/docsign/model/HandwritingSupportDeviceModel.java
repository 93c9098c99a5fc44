package com.alibaba.dinggov.docsign.model;

import android.text.TextUtils;

/**
 * A phone or tablet (brand and model, as in Build) that supports handwriting with a pen; equal when
 * both match.
 */
public class HandwritingSupportDeviceModel {
    private String brand;
    private String model;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HandwritingSupportDeviceModel)) {
            return false;
        }
        HandwritingSupportDeviceModel other = (HandwritingSupportDeviceModel) o;
        return TextUtils.equals(brand, other.brand) && TextUtils.equals(model, other.model);
    }

    @Override
    public int hashCode() {
        return (brand == null ? 0 : brand.hashCode()) * 31 + (model == null ? 0 : model.hashCode());
    }
}
