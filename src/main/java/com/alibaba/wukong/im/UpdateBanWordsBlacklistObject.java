package com.alibaba.wukong.im;

import java.io.Serializable;

/**
 * Under the blacklist rule, the users of a conversation to mute or unmute
 * (Conversation.updateBanWordsBlacklist).
 */
public class UpdateBanWordsBlacklistObject implements Serializable {
}
