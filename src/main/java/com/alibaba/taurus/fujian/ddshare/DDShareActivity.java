/*
 * Activity that takes all of its behavior from DDShareBaseActivity.
 */
package com.alibaba.taurus.fujian.ddshare;

import com.alibaba.taurus.web.core.activity.DDShareBaseActivity;

public class DDShareActivity extends DDShareBaseActivity{

}
