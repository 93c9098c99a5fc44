// Stand-in for the maker's ding module (not in the project): what a calendar create/edit page is
// opened with; the app's calendar default reads none of it.
package com.alibaba.android.ding.base.objects;

public class DingCreateInfo {
}
