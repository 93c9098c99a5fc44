// Stand-in for the mini-app container's (the maker's, not fetched) entry of an app in the app
// list: its title, description, icon, slogan and whether it is offline.
package com.alibaba.ariver.app.api;

public class EntryInfo {
    public String title;
    public String desc;
    public String iconUrl;
    public String slogan;
    public boolean isOffline;
}
