// Stand-in for the maker's ding module (not in the project): the calendar events a sync hands to
// the calendar module; the app's calendar default reads none of it.
package com.alibaba.android.ding.base.objects.idl;

public class DingEventsWrapperModel {
}
