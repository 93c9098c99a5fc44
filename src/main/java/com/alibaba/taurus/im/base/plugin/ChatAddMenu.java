/*
 * Model for one entry in a chat's "add" menu. It carries an id from ChatAddMenuId, display data
 * and a listener, and the listener is given the Context, this menu and the active Conversation
 * when the entry is picked. Each of the three constructors fills a different subset of fields, and
 * the rest keep Java defaults.
 */
package com.alibaba.taurus.im.base.plugin;

import android.content.Context;

import com.alibaba.wukong.im.Conversation;

public class ChatAddMenu {

    /**
     * Groups the int ids usable as menuId.
     */
    public @interface ChatAddMenuId {
        int VIDEO_MEETING = 0;
        int GEO = 1;
        int SPACE = 2;
        int DING = 3;
    }

    public int  menuId;
    public int badge;
    public String title;
    public String subtitle;
    public int order;
    public int count;
    /**
     * No constructor sets this, so it is false until assigned directly.
     */
    public boolean enabled;
    public ChatAddMenuListener listener;


    /**
     * Variant keyed by badge and order. title, subtitle and count stay at their defaults.
     */
    public ChatAddMenu(int menuId,int badge,
                       int order,ChatAddMenuListener listener){
        this.menuId = menuId;
        this.badge = badge;
        this.order = order;
        this.listener = listener;
    }


    public ChatAddMenu(int menuId,String title,String  subtitle,
                       ChatAddMenuListener listener){
        this.menuId = menuId;
        this.title = title;
        this.subtitle = subtitle;
        this.listener = listener;
    }


    /**
     * Variant with a count and subtitle. Badge, order and title stay at 0 or null.
     */
    public ChatAddMenu(int menuId, int count, String subtitle, ChatAddMenuListener listener) {
        this.menuId = menuId;
        this.count = count;
        this.subtitle = subtitle;
        this.listener = listener;
    }

    public interface ChatAddMenuListener {
        void onMenuSelected(Context context, ChatAddMenu menuModel, Conversation conversation);
    }

}
