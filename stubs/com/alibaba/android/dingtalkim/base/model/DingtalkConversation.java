// Stand-in for the IM module's conversation model (not in the project): carried by the contact
// picker's request, nothing reads its members here.
package com.alibaba.android.dingtalkim.base.model;

import java.io.Serializable;

public class DingtalkConversation implements Serializable {
}
