// Stand-in for the IM SDK's group permission entry (the maker's, not fetched): only the type is
// used (Conversation.getPermissionObject/updatePermission).
package com.alibaba.wukong.im.permission;

import java.io.Serializable;

public class PermissionObject implements Serializable {
}
