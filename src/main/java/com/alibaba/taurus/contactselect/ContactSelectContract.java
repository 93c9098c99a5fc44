/*
 * Collects the constants that the contact-select screens share: a log tag, chat type codes,
 * lifecycle phase names, Bundle keys for page parameters, and the event names that components and
 * activities exchange through EventMessage. The handlers here match an event by exact string
 * comparison of its eventName with these constants, so a sender and a receiver only meet when both
 * use the same constant.
 */
package com.alibaba.taurus.contactselect;

public class ContactSelectContract {

    public static final String CONTACT_SELECT_TAG = "ContactSelect";

    /**
     * Fields declared inside an annotation type are implicitly public static final, so SINGLE and
     * GROUP read as plain int codes.
     */
    public @interface ChatType {
        int SINGLE = 0;       //单聊
        int GROUP = 1;        //群聊
    }

    public interface LifecycleEventNames {
        String ON_CREATE = "onCreate";
        String ON_RESUME = "onResume";
        String ON_PAUSE = "onPause";
        String ON_STOP = "onStop";
    }

    /**
     * Keys for values carried in the page Bundle; ContactSelectGlobalActivity reads
     * CONTACT_PAGE_TITLE for its header and writes the view-model, multi-select view-model and
     * event-processor strings under these keys before opening search.
     */
    public interface ContactSelectParamKeys {
        String EVENT_HANDLER = "eventHandler";
        String EVENT_PROCESSOR = "eventProcessor";
        String CONTACT_SELECT_VIEW_MODEL = "contactSelectViewModel";
        String SUPPORT_MULTI_CHOOSE = "supportMultiChoose";
        String DEFAULT_MULTI_CHOOSE = "defaultMultiChoose";
        String SELECT_SUPPORT_MULTI_VIEW_MODEL = "selectSupportMultiViewModel";
        String CONTACT_SEARCH_HINT = "contact_search_hint";
        String IS_NEED_RECORD_HISTORY = "is_need_record_history";
        String KEY_CONTACT_VISIBILITY_LIST = "key_contact_visibility_list";
        String CONTACT_PAGE_TITLE = "contact_page_title";
    }

    /**
     * Values used as EventMessage.eventName; in the handlers shown, LINE_CLICK and
     * COOPERATION_CLICK carry the tapped Organization as data, GET_MYSELF_STAFF a Staff and
     * ROOT_ORGANIZATION_GOT an Organization.
     */
    public interface SelectEventNames {
        String MINE_ORG_CLICK = "EVENT_MINE_ORG_CLICK";
        String MY_CONTACT_UNREAD_CLICK = "EVENT_MY_CONTACT_UNREAD_CLICK";
        String CROSS_DOMAIN_ITEM_CLICK = "EVENT_CROSS_DOMAIN_ITEM_CLICK";
        String LINE_CLICK = "EVENT_LINE_CLICK";
        String ATTENTION_CLICK = "EVENT_ATTENTION_CLICK";
        String COOPERATION_CLICK = "EVENT_COOPERATION_CLICK";

        String MY_GROUP_DATA = "EVENT_MY_GROUP_DATA";
        String SELECT_COUNT = "EVENT_SELECT_COUNT";
        String SELECT_FINISH = "EVENT_SELECT_FINISH";
        String SELECT_CANCEL = "EVENT_SELECT_CANCEL";
        String CANCEL_SEARCH = "EVENT_CANCEL_SEARCH";
        String TRANSFER_CONTACT = "EVENT_TRANSFER_CONTACT";
        String GET_MYSELF_STAFF = "EVENT_GET_MYSELF_STAFF";
        String SELECT_CHECK = "EVENT_SELECT_CHECK";

        String STAFF_CLICK = "EVENT_STAFF_CLICK";
        String SELECT_STAFF_CLICK = "EVENT_SELECT_STAFF_CLICK";
        String TRANSFER_STAFF_CLICK = "EVENT_TRANSFER_STAFF_CLICK";
        String ORGANIZATION_CLICK = "EVENT_ORGANIZATION_CLICK";
        String STAFF_SELECT_ALL = "EVENT_STAFF_SELECT_ALL";
        String STAFF_CANCEL_SELECT_ALL = "EVENT_STAFF_CANCEL_SELECT_ALL";
        String DEPARTMENT_CLICK = "EVENT_DEPARTMENT_CLICK";
        String DEPARTMENT_LOWER_LEVEL_CLICK = "EVENT_DEPARTMENT_LOWER_LEVEL_CLICK";
        String DEPARTMENT_REMOVE = "EVENT_DEPARTMENT_REMOVE";
        String DEPARTMENT_SELECT_ALL = "EVENT_DEPARTMENT_SELECT_ALL";
        String DEPARTMENT_CANCEL_SELECT_ALL = "EVENT_DEPARTMENT_CANCEL_SELECT_ALL";

        String ENTER_STAFF_LIST = "EVENT_ENTER_STAFF_LIST";
        String ENTER_ORG_LIST = "EVENT_ENTER_ORG_LIST";
        String ROOT_ORGANIZATION_CLICK = "EVENT_ROOT_ORGANIZATION_CLICK";
        String ROOT_ORGANIZATION_GOT = "EVENT_ROOT_ORGANIZATION_GOT";

        /**
         * Unlike its neighbours this value has no EVENT_ prefix, so compare against the constant
         * rather than a retyped literal.
         */
        String HEAD_RIGHT_TEXT_CHANGE = "headRightTextChange";

        String MY_CONTACT_ITEM_CLICK = "EVENT_MY_CONTACT_ITEM_CLICK";
        String MY_CONTACT_CLICK = "EVENT_MY_CONTACT_CLICK";
        String MY_GROUP_CLICK = "EVENT_MY_GROUP_CLICK";
        String GLOBAL_ORG_CLICK = "EVENT_GLOBAL_ORG_CLICK";
    }

    public static final String INTENT_TAB_KEY = "key_intent_contactselect_tab";

}
