// Stand-in for the contact module's model type (not in the project): carried by the contact
// picker's request, nothing reads its members here.
package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

public class OrgDeptObject implements Serializable {
}
