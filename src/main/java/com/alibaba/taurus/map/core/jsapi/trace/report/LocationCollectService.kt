/*
 * Runs as a foreground service that keeps the active location collection tasks, keyed by config
 * id. Clients in the same process bind to it and get the service itself from LocalBinder. They
 * then call startCollecting and stopCollecting: each start creates and starts a
 * LocationCollectTask, and each stop stops one and drops it. Each start command posts the ongoing
 * notification. When the last task is removed, the service broadcasts ACTION_STOP locally and
 * stops itself.
 */
package com.alibaba.taurus.map.core.jsapi.trace.report

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.content.LocalBroadcastManager

import unnamed.AppContextProvider
import unnamed.MapCoreR
import unnamed.LocationCollectCallback
import unnamed.LocationCollectTask
import unnamed.LocationCollectConfig

/**
 * 前台服务，按配置管理定位采集任务
 */

class LocationCollectService : Service() {

    /**
     * Every onBind returns this one binder, so all bound clients reach the same service instance
     * through it.
     */
    private val localBinder: IBinder = LocalBinder()

    /**
     * Running tasks by config id, with at most one task per id, as startCollecting enforces.
     */
    private val tasks = hashMapOf<String, LocationCollectTask>()

    inner class LocalBinder : Binder() {

        val service: LocationCollectService
            get() = this@LocationCollectService
    }

    /**
     * On API 26 and later the channel is created before the notification is built. Every start
     * command rebuilds the notification and calls startForeground with the same id, so it replaces
     * the shown notification rather than adding one.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationBuilder: Notification.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = AppContextProvider.getApplication().getString(MapCoreR.string.taurus_map_channel_name)
            val channelDescription = AppContextProvider.getApplication().getString(MapCoreR.string.taurus_map_channel_description)
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelDescription
            val notificationManager = AppContextProvider.getApplication().getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
            notificationBuilder = Notification.Builder(this, NOTIFICATION_CHANNEL_ID)
        } else {
            notificationBuilder = Notification.Builder(this)
        }
        notificationBuilder.setContentTitle(AppContextProvider.getApplication().getString(MapCoreR.string.app_name))
        val notification = notificationBuilder.setContentText(AppContextProvider.getApplication().getString(MapCoreR.string.taurus_collect_location_in_bg)).setLargeIcon(BitmapFactory.decodeResource(AppContextProvider.getApplication().getResources(), applicationInfo.icon)).setSmallIcon(applicationInfo.icon).setWhen(System.currentTimeMillis()).build()
        startForeground(FOREGROUND_NOTIFICATION_ID, notification)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder {
        return localBinder
    }

    override fun onDestroy() {
        // Passing true also removes the foreground notification.
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * 开始定位
     */
    fun startCollecting(config: LocationCollectConfig, callback: LocationCollectCallback? = null) {
        // A second start for an id that is already running is ignored, and its callback is never
        // attached.
        if (tasks.containsKey(config.id)) {
            return
        }
        val task = LocationCollectTask(config.collectOption, callback)
        tasks.put(config.id, task)
        task.start()
    }

    fun stopCollecting(config: LocationCollectConfig) {
        tasks.get(config.id)?.stop()
        tasks.remove(config.id)
        // This check runs even when the id was not present, so stopping an unknown id while no
        // task runs still shuts the service down.
        if (tasks.isEmpty()) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_STOP))
            stopSelf();
        }
    }

    companion object {

        const val NOTIFICATION_CHANNEL_ID = "TAURUS_LOCATION_NOTIFICATION_CHANNEL_ID"

        const val FOREGROUND_NOTIFICATION_ID = 15

        const val ACTION_STOP = "ACTION_LOCATION_SERVICE_STOP"
    }
}
