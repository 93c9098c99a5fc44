/*
 * Acts as the public entry point of the meeting module and finds its implementation by reflection
 * on first use. obtain, isAvailable and delegateToImpl all go through resolveImpl, which caches
 * the created object in instance. Subclasses override the open methods, so calls made on this base
 * type reach the loaded implementation.
 */
package com.alibaba.taurus.tele.api

import android.content.Context

import unnamed.MeetingR
import unnamed.ModuleInterface
import unnamed.ResourceUtils

open class DTMeetingModuleInterface : ModuleInterface() {

    open fun delegateToImpl() {
        val impl = (resolveImpl() ?: return)
        impl.delegateToImpl()
    }

    open fun initialize(context: Context) {}

    companion object {
        @Volatile
        private var instance: DTMeetingModuleInterface? = null
        /**
         * Set before the first lookup and never cleared, so a failed lookup is not retried and
         * later calls keep returning null.
         */
        private var initializing = false

        @JvmStatic
        fun obtain(): DTMeetingModuleInterface? {
            return resolveImpl()
        }

        @JvmStatic
        val isAvailable: Boolean
            get() = resolveImpl() != null

        @JvmStatic
        val dtmeetingCid: Long
            get() = getCid()

        private fun getCid(): Long {
            // -1L is the value passed as the fallback for the dtmeeting_cid resource.
            return ResourceUtils.getLong(MeetingR.string.dtmeeting_cid, -1L)
        }

        // Loads the implementation once, by swapping "api" for "impl" in the package and "Interface" for "Impl" in the class name.
        private fun resolveImpl(): DTMeetingModuleInterface? {
            if (!initializing && instance == null) {
                initializing = true
                try {
                    var simpleName = DTMeetingModuleInterface::class.java.`package`?.name
                    simpleName = simpleName!!.replace("api", "impl")
                    var implName = DTMeetingModuleInterface::class.java.simpleName
                    implName = implName.replace("Interface", "Impl")
                    // For example, com.alibaba.taurus.tele.api and DTMeetingModuleImpl give
                    // com.alibaba.taurus.tele.impl.DTMeetingModuleImpl; replace changes every
                    // "api" in the package name.
                    simpleName += "." + implName
                    val clz = Class.forName(simpleName)
                    val `object` = clz.newInstance()
                    instance = `object` as DTMeetingModuleInterface
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return instance
        }
    }

}
