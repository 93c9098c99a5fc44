/*
 * Describes one ding as read from and written to JSON with fastjson: ids, body and its content and
 * text types, status, source, creator and receivers, schedule time and comment counts. The nested
 * @StringDef interfaces list the strings expected in several plain String fields; those fields
 * carry no annotation, so nothing enforces the values. Equality uses identity fields only: a ding
 * matches on creator user id and dingId, a Target on orgId and userId, and a Source on all three
 * of its fields.
 */
package com.alibaba.taurus.im.base.model.ding;

import androidx.annotation.StringDef;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class DingModel {


    @StringDef({DingSence.SESSION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DingSence{
        String SESSION = "session";
    }

    @StringDef({SourceType.NEW_DING,SourceType.NEW_DING_CONV,SourceType.OPEN,SourceType.CHAT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType{
        String NEW_DING = "new_ding";
        String NEW_DING_CONV = "new_ding_conv";
        // OPEN's value is "JsApi", not "open", so compare against the constant rather than a value
        // guessed from its name.
        String OPEN = "JsApi";
        String CHAT = "chat";
    }




    @StringDef({DingContentType.TEXT,DingContentType.AUDIO,DingContentType.VIDEO,DingContentType.IMAGE
            ,DingContentType.URL, DingContentType.SPACE_FILE,DingContentType.FILE,DingContentType.ATTACHMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DingContentType{
        String TEXT = "text";
        String AUDIO = "voice";
        String VIDEO = "video";
        String IMAGE = "picture";
        String URL = "URL";
        String SPACE_FILE = "spaceFile";
        String FILE = "file";
        String ATTACHMENT = "attachment";
    }

    @StringDef({DingTextType.PLAIN_TEXT,DingTextType.CIPHER_TEXT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DingTextType{
        String PLAIN_TEXT = "plaintext";
        String CIPHER_TEXT = "ciphertext";
    }


    @StringDef({DingStatus.DELETE,DingStatus.NORMAL,DingStatus.WITHDRAWN,DingStatus.SCHEDULE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DingStatus{
        String DELETE = "delete";
        String NORMAL = "normal";
        String WITHDRAWN = "withdrawn";
        String SCHEDULE = "schedule";
    }
    @StringDef({DingType.APP_DING,DingType.SMS_DING,DingType.FLASH_SMS_DING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DingType{
        String APP_DING = "app";
        String SMS_DING = "sms";
        String FLASH_SMS_DING = "shan_sms";
        String PHONE_CALL_DING = "vms";
    }

    @StringDef({DingAdditionalType.SCHEDULE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DingAdditionalType{
        String SCHEDULE = "schedule";
    }

    public String dingId;
    public String bodyType;
    public String textType;
    public String readStatus;
    public String dingStatus;
    public String scene;
    public Source source;
    public long scheduleTime;
    /**
     * The Java field dingBody reads and writes the JSON key "body", while newDingBody uses the
     * JSON key "dingBody"; swapping the two annotations would move content between keys without
     * any error.
     */
    @JSONField(name = "body")
    public String dingBody;
    @JSONField(name = "dingBody")
    public String newDingBody;
    @JSONField(name = "dingBodyContentType")
    public String newDingBodyContentType;
    public ArrayList<String> additionalTypes;
    public long modifyTime;
    public long createTime;
    public Target creator;
    @JSONField(name = "receivers")
    public List<Target> receivers;
    public String notifyType;
    public long commentCount;
    public long unReadCommentCount;
    @JSONField(name = "dingBodyTextType")
    public String newDingTextType;

    public static class Source{
        public String sourceId;
        public String sourceName;
        @JSONField(name = "extJson")
        public String ext;

        /**
         * ext, sourceId and sourceName must be non-null on this object or equals and hashCode
         * throw NullPointerException; the other object's fields may be null, since
         * String.equals(null) returns false.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Source source = (Source) o;

            if (!ext.equals(source.ext)) return false;
            if (!sourceId.equals(source.sourceId)) return false;
            return sourceName.equals(source.sourceName);

        }
        @Override
        public int hashCode() {
            int result = ext.hashCode();
            result = 31 * result + sourceId.hashCode();
            result = 31 * result + sourceName.hashCode();
            return result;
        }
    }

    public static class Target implements Serializable{
        @JSONField(name = "accountId")
        public String userId;
        @JSONField(name = "accountOrgId")
        public String orgId;
        @JSONField(name = "accountName")
        public String userName;
        @JSONField(name = "accountOrgName")
        public String orgName;
        public String readStatus;
        /**
         * With serialize = false, fastjson leaves avatar out of its output, while reading JSON can
         * still fill it.
         */
        @JSONField(serialize = false)
        public String avatar;

        /**
         * Two targets match on orgId and userId alone; readStatus, names and avatar are ignored,
         * so the same person with a changed read status still counts as equal in List.contains.
         * Both ids must be non-null on this object.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Target target = (Target) o;

            if (!orgId.equals(target.orgId)) return false;
            return userId.equals(target.userId);

        }
        @Override
        public int hashCode() {
            int result = orgId.hashCode();
            result = 31 * result + userId.hashCode();
            return result;
        }
    }

    /**
     * Local flag that fastjson leaves out of its output.
     */
    @JSONField(serialize = false)
    public boolean isSent;

    /**
     * This ding needs creator, creator.userId and dingId set, and the other ding needs creator
     * set, or a NullPointerException follows.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DingModel dingModel = (DingModel) o;
        if (!creator.userId.equals(dingModel.creator.userId)) return false;
        return dingId.equals(dingModel.dingId);
    }

    /**
     * Built from the same two values as equals, so two fetches of one ding that differ only in
     * status hash and compare equal as HashSet members.
     */
    @Override
    public int hashCode() {
        int result = creator.userId.hashCode();
        result = 31 * result + dingId.hashCode();
        return result;
    }
}
