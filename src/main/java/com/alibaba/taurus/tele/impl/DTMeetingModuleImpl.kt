package com.alibaba.taurus.tele.impl

import android.content.Context
import com.alibaba.taurus.tele.api.DTMeetingModuleInterface

/**
 * The working telephone-meeting module that DTMeetingModuleInterface loads by name.
 */
class DTMeetingModuleImpl : DTMeetingModuleInterface() {

    var context: Context? = null
        private set

    override fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    override fun delegateToImpl() {
    }
}
