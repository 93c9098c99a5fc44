/*
 * Carries the parameters of a request for sensitive personal data: user, organization, info type,
 * scene and the property codes to fetch. Values are collected through Builder. Its property codes
 * sit in a HashSet, so duplicates collapse, and the type defaults to PERSONAL. The nested
 * annotation types serve only as holders for the allowed property code and type strings.
 */
package com.alibaba.dinggov.bundle.contact.condition;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SensitiveDataRequestCondition {

    private String corpId;

    private String userId;

    private String type;

    private String scene;

    private List<String> propertyCodes;


    private SensitiveDataRequestCondition(Builder builder) {
        this.type = builder.type;
        this.userId = builder.userId;
        this.corpId = builder.corpId;
        // The builder's set is copied into a new list, so property codes added to the builder
        // after build() do not change this condition. The list order follows HashSet iteration,
        // not the order the codes were added.
        this.propertyCodes = new ArrayList<>();
        this.propertyCodes.addAll(builder.propertyCodes);
        this.scene = builder.scene;

    }

    public String getUserId() {
        return userId;
    }

    public String getCorpId() {
        return corpId;
    }

    public List<String> getPropertyCodes() {
        // Returns the internal list itself, so a caller who edits it changes this condition.
        return propertyCodes;
    }

    public String getScene() {
        return scene;
    }

    public String getType() {
        return type;
    }

    public static class Builder {

        private String type = Type.PERSONAL;

        private String corpId;

        private String userId;

        private String scene;

        /**
         * A set, so adding "govEmpPosEmail" twice leaves a single entry in the built condition.
         */
        private Set<String> propertyCodes = new HashSet<>();

        /**
         * 身份信息类型默认是个人
         *
         * @param type 个人 PERSONAL  工作 WORK
         */
        public Builder setType(String type) {
            this.type = type;

            return this;
        }

        public Builder setCorpId(String corpId) {
            this.corpId = corpId;

            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;

            return this;
        }

        /**
         * 请求数据场景
         */
        public Builder setScene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder addPropertyCode(String propertyCode) {

            this.propertyCodes.add(propertyCode);
            return this;
        }

        public Builder addPropertyCodes(List<String> propertyCodes) {
            // Like addPropertyCode, duplicates already present are dropped. A null list throws
            // NullPointerException from addAll.
            this.propertyCodes.addAll(propertyCodes);
            return this;
        }

        public SensitiveDataRequestCondition build() {
            // build() can be called more than once, and each condition gets its own copy of the
            // codes collected so far.
            return new SensitiveDataRequestCondition(this);
        }
    }

    /**
     * 目前联系人侧业务支持脱敏的字段，若需求新增则新加再这里
     */
    public @interface PropertyCode {

        // 手机短号
        String PERSONAL_SHORT_NUM = "govEmpCellPhoneShortNo";

        // 人员手机号
        String PERSONAL_MOBILE = "govEmpCellPhoneNo";

        // 职位邮箱
        String ORG_EMAIL = "govEmpPosEmail";

        // 身份证号
        String PERSONAL_ID_NUM = "govEmpIdentityCardNo";



    }

    public @interface Type {
        // 个人信息
        String PERSONAL = "personal";
        // 工作信息
        String WORK = "work";

    }
}
