/*
 * Collects the entries of an add-app panel and hands back their views. Each entry is an AddAppItem
 * built from an icon, a label, a config flag, a click listener and a callback. Callers append
 * entries through the add methods in any order. getViews then sorts the stored list in place by
 * each item's getOrder value and returns the non-null views. getItems hands out a copy, so it
 * shows the sorted order only after getViews has run.
 */
package com.alibaba.android.dingtalkbase.models;

import android.content.Context;
import android.view.View;

import com.alibaba.android.dingtalk.config.base.ConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.ConfigKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AddAppItem;
import unnamed.R;

public class AddAppContainer {

    /**
     * Passed to every AddAppItem built by the add methods below.
     */
    private Context context;

    /**
     * Set once in the constructor and not reassigned in this class; the fixed-entry add methods
     * append without a null check, while the other methods test for null.
     */
    private List<AddAppItem> items;

    /**
     * Orders items by ascending getOrder; a null first argument sorts before the other item and a
     * null second argument after it, so nulls move to the front.
     */
    private Comparator<AddAppItem> comparator = new Comparator<AddAppItem>() {
        @Override
        public int compare(AddAppItem o1, AddAppItem o2) {
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            int order1 = o1.getOrder();
            int order2 = o2.getOrder();

            // For example, orders 3 and 5 give -1 and orders 5 and 5 give 0; comparing instead of
            // subtracting cannot overflow for extreme int values.
            return order1 < order2 ? -1 : order1 == order2 ? 0 : 1;
        }
    };

    public AddAppContainer(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Returns a copy, so callers can change the result without touching the stored list; a null
     * list gives an immutable empty list.
     */
    public List<AddAppItem> getItems() {
        if (items == null) {
            return Collections.emptyList();
        }
        return new ArrayList<>(items);
    }

    /**
     * Unlike getItems, a null list gives null here rather than an empty list.
     */
    public List<View> getViews() {
        if (items == null) {
            return null;
        }
        List<View> views = new ArrayList<>();
        // Sorts the stored list itself, so later getItems calls see the new order;
        // Collections.sort is stable, so items with equal order keep their insertion order.
        Collections.sort(items, comparator);

        // Null items and items whose getView returns null are skipped, so the result can be
        // shorter than size().
        for (AddAppItem item : items) {
            if (item == null) {
                continue;
            }
            View view = item.getView();
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    /**
     * Counts null entries too, since addItems copies a caller's list as is.
     */
    public int size() {
        return items == null ? 0 : items.size();
    }


    /**
     * Appends every entry of the given list, nulls included; a null list is ignored.
     */
    public void addItems(List<AddAppItem> items) {
        if (this.items != null && items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * A null item is ignored, unlike in addItems.
     */
    public void addItem(AddAppItem item) {
        if (items != null && item != null) {
            items.add(item);
        }
    }

    /**
     * Each fixed-entry method below builds one AddAppItem from an icon string resource and a label
     * string resource and appends it; nothing is deduplicated, so calling a method twice adds two
     * entries.
     */
    public void addAlbum(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem appItem = new AddAppItem(context, R.string.icon_photo_fill, R.string.chat_app_title_album, configOn, listener, callback);
        items.add(appItem);
    }

    public void addCamera(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem appItem = new AddAppItem(context, R.string.icon_camera_fill, R.string.common_camera, configOn, listener, callback);
        items.add(appItem);
    }

    /**
     * Uses the same camera icon as addCamera, with a different label.
     */
    public void addPhoto(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem appItem = new AddAppItem(context, R.string.icon_camera_fill, R.string.chat_app_title_photo, configOn, listener, callback);
        items.add(appItem);
    }

    public void addVideo(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem appItem = new AddAppItem(context, R.string.icon_video_fill,
                R.string.chat_app_title_video, configOn, listener, callback);
        items.add(appItem);
    }

    public void addCall(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem appItem = new AddAppItem(context, R.string.icon_phone_fill,
                R.string.dt_conference_business_call, configOn, listener, callback);
        items.add(appItem);
    }

    public void addVideoConference(boolean configOn, boolean extendConf, View.OnClickListener listener, AddAppItem.Callback callback) {
        // extendConf selects the dt_conference_start_btntitle_video title; otherwise
        // dt_conf_video_conf_simplified is used.
        int title = extendConf ? R.string.dt_conference_start_btntitle_video : R.string.dt_conf_video_conf_simplified;
        AddAppItem appItem = new AddAppItem(context, R.string.icon_conf_video_fill,
                title, configOn, listener, callback);
        items.add(appItem);
    }

    public void addDing(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        // The DING_TAB_V3_ENABLE config is read on every call with false as the default, and it
        // only chooses between the two ding icons; the label stays fixed.
        boolean lemonValue = ConfigInterface.getInterfaceImpl().getLemonBooleanValue(ConfigKey.DING_TAB_V3_ENABLE, false);
        AddAppItem addAppItem = new AddAppItem(context, lemonValue ? R.string.icon_ding_lightning_fill : R.string.icon_ding_fill, R.string.dt_im_message_action_ding, configOn, listener, callback);
        items.add(addAppItem);
    }

    /**
     * Same icon choice as addDing; isNotification switches the label to the notification filter
     * text.
     */
    public void addDingFilter(boolean isNotification, boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        boolean lemonValue = ConfigInterface.getInterfaceImpl().getLemonBooleanValue(ConfigKey.DING_TAB_V3_ENABLE, false);
        AddAppItem addAppItem = new AddAppItem(context, lemonValue ? R.string.icon_ding_lightning_fill : R.string.icon_ding_fill, isNotification ? R.string.dt_ding_filter_notification : R.string.dt_im_message_action_ding, configOn, listener, callback);
        items.add(addAppItem);
    }

    /**
     * Shares its icon with addGroupTask, under a different label.
     */
    public void addDeadline(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem addAppItem = new AddAppItem(context, R.string.icon_grouptask_fill, R.string.ding_filter_deadline, configOn, listener, callback);
        items.add(addAppItem);
    }

    public void addCalendarMeeting(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem addAppItem = new AddAppItem(context, R.string.icon_meeting_fill, R.string.ding_filter_calendar, configOn, listener, callback);
        items.add(addAppItem);
    }

    public void addNewCalendar(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_calendar_fill, R.string.dt_ding_filter_new_calendar, configOn, listener, callback);
        items.add(item);
    }

    public void addMail(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_dmail_fill, R.string.mail_header, configOn, listener, callback);
        items.add(item);
    }

    /**
     * The icon resource comes from the caller instead of being fixed.
     */
    public void addSafeChat(boolean configOn, int iconResId, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, iconResId, R.string.safe_chat_model, configOn, listener, callback);
        items.add(item);
    }

    public void addRedPacket(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_redpacket_fill, R.string.chat_app_title_redpackest, configOn, listener, callback);
        items.add(item);
    }

    public void addNameCard(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_people_fill, R.string.chat_app_title_namecard, configOn, listener, callback);
        items.add(item);
    }

    public void addFavorite(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_collect_fill, R.string.chat_app_title_favorite, configOn, listener, callback);
        items.add(item);
    }

    public void addLocation(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_gps_fill, R.string.chat_app_title_gis, configOn, listener, callback);
        items.add(item);
    }

    public void addFile(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_doc_add_fill, R.string.chat_app_title_file, configOn, listener, callback);
        items.add(item);
    }

    public void addSpace(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_cspace_fill, R.string.space_name, configOn, listener, callback);
        items.add(item);
    }

    /**
     * Uses the AddAppItem constructor that takes a drawable id and plain strings for the icon name
     * and label instead of string resource ids.
     */
    public void addCustomItem(int iconDrawableId, String iconName, String name, boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, iconDrawableId, iconName, name, configOn, listener, callback);
        items.add(item);
    }

    /**
     * Passes the caller's two ids through the same constructor the fixed-entry methods use.
     */
    public void addResourceItem(int drawableResId, int labelResId, boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, drawableResId, labelResId, configOn, listener, callback);
        items.add(item);
    }

    /**
     * Same label as addFile with a different icon; addOnlineDocument shares this icon.
     */
    public void addFileItem(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_file_fill, R.string.chat_app_title_file, configOn, listener, callback);
        items.add(item);
    }

    public void addLive(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_live_fill, R.string.dt_conversation_live, configOn, listener, callback);
        items.add(item);
    }

    public void addCollectFile(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_collectfile_fill, R.string.dt_cspace_collect_file, configOn, listener, callback);
        items.add(item);
    }

    public void addOnlineDocument(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_file_fill, R.string.dt_cspace_online_document_title, configOn, listener, callback);
        items.add(item);
    }

    public void addActivities(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_activity_fill, R.string.dt_im_action_activities_title, configOn, listener, callback);
        items.add(item);
    }

    public void addGatherBill(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_gather_fill, R.string.dt_pay_group_bill_pay, configOn, listener, callback);
        items.add(item);
    }

    public void addVote(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_vote_fill, R.string.dt_im_group_vote, configOn, listener, callback);
        items.add(item);
    }

    public void addGroupTask(boolean configOn, View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_grouptask_fill, R.string.dt_msg_to_grouptask_menu_text, configOn, listener, callback);
        items.add(item);
    }

    public void addVoiceInput(boolean configOn,View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_speechinput, R.string.dt_im_add_app_voice_input, configOn, listener, callback);
        items.add(item);
    }

    public void addMindCard(boolean configOn,View.OnClickListener listener, AddAppItem.Callback callback) {
        AddAppItem item = new AddAppItem(context, R.string.icon_mindcard_fill, R.string.dt_title_mind_card, configOn, listener, callback);
        items.add(item);
    }
}
