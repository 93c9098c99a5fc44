/*
 * Exercises the health monitor's collectors and tools under Robolectric. It covers power and
 * traffic statistics read from /proc files, either the real ones or a temporary tree that
 * DoraemonNetworkStats.sProcRoot is pointed at, and warning notifications and dialogs. It also
 * covers the daily log upload against a local HTTP server, the traffic tag pool, the online
 * monitor's fallback start, the web performance overlay and the gray config without native code.
 * Many checks go through process-wide singletons and the shared STATISTICS artifact, whose event
 * list keeps growing from test to test. Helpers therefore search that list, or count only events
 * added after a recorded size. setUpProcess runs before each test so that pid-based /proc reads
 * reach this JVM's own process.
 */
package com.alibaba.doraemon.impl.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.health.WebPerformanceFloatView;
import com.alibaba.doraemon.impl.health.Statistics.WarnerContainer;
import com.alibaba.doraemon.impl.health.Statistics.power.CPUTimeUtils;
import com.alibaba.doraemon.impl.health.Statistics.power.PowerStatistics;
import com.alibaba.doraemon.impl.health.Statistics.traffic.DoraemonNetworkStats;
import com.alibaba.doraemon.impl.health.Statistics.traffic.StatsParser;
import com.alibaba.doraemon.impl.health.Statistics.traffic.TrafficInfo;
import com.alibaba.doraemon.impl.health.Statistics.traffic.TrafficStatistics;
import com.alibaba.doraemon.impl.health.monitor.OnlineMonitorInit;
import com.alibaba.doraemon.impl.health.monitor.offline.AlarmScheduler;
import com.alibaba.doraemon.impl.health.monitor.offline.CommonUploadLogTask;
import com.alibaba.doraemon.impl.health.monitor.offline.IssueReporter;
import com.alibaba.doraemon.impl.health.monitor.offline.MultipartFileUploader;
import com.alibaba.doraemon.impl.health.monitor.offline.traffic.TrafficTagPool;
import com.alibaba.doraemon.impl.health.monitor.offline.web.WebPerfFloatView;
import com.alibaba.doraemon.impl.health.utils.CommonUtils;
import com.alibaba.doraemon.impl.statistics.StatisticsTrigger;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.taurus.grayfunc.jni.GrayFuncJni;
import com.sun.net.httpserver.HttpServer;
import com.taobao.onlinemonitor.OnLineMonitor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import unnamed.MonitorBootstrap;
import unnamed.MonitorHooks;

@RunWith(RobolectricTestRunner.class)
public class HealthMonitorTest {
    /**
     * Gives each test fresh files and folders (a stat file, a fake proc tree) that are deleted
     * after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's process table, as a device shows it: this app's process with this machine's pid. */
    @Before
    public void setUpProcess() {
        // Robolectric's pid is replaced by this JVM's real pid, so code that opens /proc/<pid>/...
        // through Process.myPid() reads a process that exists.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        // The ActivityManager's process list gets a single entry with this package name, pid and
        // uid, so a lookup of the current process by name or pid finds it.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        info.uid = Process.myUid();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    /**
     * Polls the condition every 20 ms and fails with "timed out" once 10 s have passed; the
     * condition is checked first, so one that is already true returns at once, and an exception
     * from it ends the test.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Returns the first event in the shared STATISTICS artifact whose module and point both match,
     * or null; the list also holds events from earlier tests, so a match may be older than the
     * current test.
     */
    private static Statistics.Event event(String module, String point) {
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        for (Statistics.Event e : statistics.getEvents()) {
            if (module.equals(e.module) && point.equals(e.point)) return e;
        }
        return null;
    }

    @Test
    public void powerFiguresComeFromThisMachinesProc() throws Exception {
        // The collector starts asynchronously, so the foreground triggers are sent only after it
        // reports that it has started.
        waitFor(() -> PowerStatistics.getInstance(app).isStart());
        // Two foreground entries about 300 ms apart give two samples, and the busy loop between
        // them burns CPU so that this process's thread times have grown by the second one.
        StatisticsTrigger.getInstance().onEnterForeground();
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) Math.sqrt(end); // spends CPU time between samples
        StatisticsTrigger.getInstance().onEnterForeground();
        waitFor(() -> event("Doraemon", "Power") != null);
        Statistics.Event thread = event("Thread", "Power");
        assertNotNull(thread);
        assertTrue(thread.key.startsWith("(") && thread.value > 0); // "(name)" and ticks from /proc/<pid>/task/<tid>/stat
    }

    @Test
    public void threadStatWithSpacesInTheNameGivesThatThreadsTimes() throws Exception {
        File stat = tmp.newFile("stat");
        try (FileWriter w = new FileWriter(stat)) {
            // In this format the name sits in parentheses and may hold spaces; after ") " come
            // state S, ppid 69, pgrp 748, session 457, tty 0, tpgid -1, flags, minflt 20490,
            // cminflt 152, majflt 0, cmajflt 0, utime 46 and stime 3, which a plain split on
            // spaces would shift by two fields.
            w.write("806 (Binder thread 2) S 69 748 457 0 -1 1077956608 20490 152 0 0 46 3 0 0 20 0 28 0 16894\n");
        }
        CPUTimeUtils.ThreadTimeInfo info = CPUTimeUtils.parseProcStat(stat);
        assertEquals(806, info.tid);
        assertEquals("(Binder thread 2)", info.tName);
        assertEquals(46, info.utime);
        assertEquals(3, info.stime);
    }

    /**
     * Writes a net/xt_qtaguid/stats table under root: a header and six rows of 21 columns, where
     * only iface, acct_tag_hex, uid, cnt_set and the rx/tx bytes and packets are set.
     */
    private void writeStats(File root, long fgWifiRx, long bgWifiTx, long loRx) throws Exception {
        File dir = new File(root, "net/xt_qtaguid");
        dir.mkdirs();
        int uid = Process.myUid();
        try (FileWriter w = new FileWriter(new File(dir, "stats"))) {
            w.write("idx iface acct_tag_hex uid_tag_int cnt_set rx_bytes rx_packets tx_bytes tx_packets rx_tcp_bytes"
                    + " rx_tcp_packets rx_udp_bytes rx_udp_packets rx_other_bytes rx_other_packets tx_tcp_bytes"
                    + " tx_tcp_packets tx_udp_bytes tx_udp_packets tx_other_bytes tx_other_packets\n");
            // Fills the twelve per-protocol columns with zeros.
            String rest = " 0 0 0 0 0 0 0 0 0 0 0 0\n";
            // cnt_set 0 (background) Wi-Fi row: rx 1000, tx bgWifiTx.
            w.write("2 wlan0 0x0 " + uid + " 0 1000 10 " + bgWifiTx + " 5" + rest);
            // cnt_set 1 (foreground) Wi-Fi row: rx fgWifiRx, tx 2000; the next row is foreground
            // mobile with rx 300 and tx 100.
            w.write("3 wlan0 0x0 " + uid + " 1 " + fgWifiRx + " 40 2000 20" + rest);
            w.write("4 rmnet0 0x0 " + uid + " 1 300 3 100 1" + rest);
            // Another uid's row; its 99999 bytes must not show up in any of this uid's totals.
            w.write("5 wlan0 0x0 " + (uid + 1) + " 1 99999 9 99999 9" + rest);
            // Tag 0xa100 sits in the high 32 bits of acct_tag_hex, so this row counts toward that
            // tag and not toward tag 0.
            w.write("6 wlan0 0x0000a10000000000 " + uid + " 1 777 7 0 0" + rest);
            // Foreground loopback row with rx loRx.
            w.write("7 lo 0x0 " + uid + " 1 " + loRx + " 1 0 0" + rest);
        }
    }

    @Test
    public void trafficFileIsParsedIntoThisUidsTotalsAndIncrements() throws Exception {
        // the process's events so far (earlier tests' requests) are left out of the sums below
        int earlier = ((Statistics) Doraemon.getArtifact("STATISTICS")).getEvents().size();
        File root = tmp.newFolder();
        // Points the parser at the temporary tree instead of /proc; the test sets it back at its
        // end.
        DoraemonNetworkStats.sProcRoot = root;
        writeStats(root, 4000, 500, 50);
        waitFor(() -> TrafficStatistics.getInstance(app).isStart());
        // Reads the table now, so the totals below reflect the first snapshot.
        StatsParser.innerRefreshNetworkStats1();
        TrafficInfo info = StatsParser.getCurrentTrafficByTag(0);
        // Tag 0 for this uid: foreground Wi-Fi 4000 + 2000 = 6000, foreground other = mobile 300 +
        // 100 plus loopback rx 50 = 450, background Wi-Fi 1000 + 500 = 1500.
        assertEquals(6000, info.getForeWifiBytes());
        assertEquals(400 + 50, info.getForeOtherBytes());
        assertEquals(1500, info.getBackWifiBytes());
        assertEquals(777, StatsParser.getCurrentTrafficByTag(0xa100).getForeWifiBytes());

        // Second snapshot: foreground Wi-Fi rx goes from 4000 to 5000, background Wi-Fi tx from
        // 500 to 700, loopback rx from 50 to 9000, and mobile stays unchanged.
        writeStats(root, 5000, 700, 9000);
        // Entering the foreground makes the collector report the increases since its last read as
        // Traffic events.
        StatisticsTrigger.getInstance().onEnterForeground();
        Statistics statistics = (Statistics) Doraemon.getArtifact("STATISTICS");
        waitFor(() -> statistics.getEvents().subList(earlier, statistics.getEvents().size()).stream()
                .anyMatch(e -> "Doraemon".equals(e.module) && "Traffic".equals(e.point)));
        // The wait ends at the first Doraemon/Traffic event; this pause lets the rest of the same
        // report arrive before the sums are taken.
        Thread.sleep(200);
        long fgWifi = 0, bgWifi = 0, other = 0;
        List<Statistics.Event> events = statistics.getEvents();
        // Sums every Traffic event added since the recorded size by key, and puts any key other
        // than fg_wifi and bg_wifi into other.
        for (Statistics.Event e : events.subList(earlier, events.size())) {
            if (!"Traffic".equals(e.point)) continue;
            if ("fg_wifi".equals(e.key)) fgWifi += e.value;
            else if ("bg_wifi".equals(e.key)) bgWifi += e.value;
            else other += e.value;
        }
        // 1000 = 7000 − 6000 and 200 = 1700 − 1500; mobile did not change, so the 8950-byte
        // loopback rise is the only other change there was.
        assertEquals(1000, fgWifi);
        assertEquals(200, bgWifi);
        assertEquals(0, other); // the loopback increase is left out
        DoraemonNetworkStats.sProcRoot = new File("/proc/");
    }

    @Test
    public void healthWarningsShowAsNotificationOrDialog() {
        // Type 30 with one parameter posts a status-bar notification, found here by its id.
        WarnerContainer.notifyHealthWarn(30, "worker-7");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(131076));

        // Type 40 shows an alert dialog once the main looper runs; its message is a fixed prefix
        // followed by the given activity name.
        WarnerContainer.notifyHealthWarn(40, "com.example.LeakActivity");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("图片泄露activitys:com.example.LeakActivity", shadowOf(dialog).getMessage().toString());

        WarnerContainer.notifyHealthWarn(21, "only-one-param"); // needs two params: nothing new shows
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dailyUploadSendsTheTargetFileAndParamsToTheIssueServer() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        HttpServer server = issueServer(bodies);
        try {
            // Sends issue reports to the local server's /issue/create.
            new IssueReporter().setEndpoint("http://127.0.0.1:" + server.getAddress().getPort() + "/issue/create");
            // The log is written under the root directory at the relative path the upload target
            // names.
            File log = new File(CommonUtils.getRootDir(), "files/doraemon/thread_anr_list.log");
            log.getParentFile().mkdirs();
            try (FileWriter w = new FileWriter(log)) { w.write("stack of a slow thread"); }
            // The target takes the relative path and then two strings; the third one is what
            // arrives as the uploadTag parameter.
            CommonUploadLogTask.getInstance().addTarget(new CommonUploadLogTask.UploadTarget(
                    "files/doraemon/thread_anr_list.log", "ThreadAnr", "Thread"));
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Makes a connected Wi-Fi network active before the alarm fires.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            // Registers a repeating alarm whose PendingIntent carries UPLOAD_LOG_ACTION for the
            // upload task.
            AlarmScheduler.scheduleRepeating(app, CommonUploadLogTask.getInstance(), CommonUploadLogTask.UPLOAD_LOG_ACTION);
            AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
            // DAY_INTERVAL is in seconds, so the alarm repeats every DAY_INTERVAL × 1000 ms.
            assertEquals(AlarmScheduler.DAY_INTERVAL * 1000, alarm.getIntervalMs());
            // Fires the alarm by hand; idling the main looper then delivers it and lets the task
            // start its upload.
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();

            // Waits up to 10 s for the server's record; on timeout poll returns null, which the
            // next assert catches.
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertNotNull(body);
            // The record begins with the request's Content-Type header, which shows a multipart
            // body with a boundary.
            assertTrue(body.startsWith("multipart/form-data;boundary="));
            assertTrue(body.contains("filename=\"thread_anr_list.log\""));
            assertTrue(body.contains("stack of a slow thread"));
            assertTrue(body.contains("\"uploadTag\":\"Thread\""));
        } finally {
            // Frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aFileWithAChineseNameIsUploadedWhole() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(4);
        HttpServer server = issueServer(bodies);
        try {
            byte[] log = "stack of a slow thread".getBytes("UTF-8");
            // Uploads straight to the server with a non-ASCII file name; the body must still carry
            // all of the content.
            assertTrue(new MultipartFileUploader(null).uploadStream("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/issue/create", null, new ByteArrayInputStream(log), "线程堆栈.log", log.length));
            assertTrue(bodies.poll(10, TimeUnit.SECONDS).contains("stack of a slow thread"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void trafficTagsAreHandedOutAgainOnceAllAreReleasedAndTakenBack() {
        TrafficTagPool pool = new TrafficTagPool();
        List<Integer> tags = new ArrayList<>();
        // 356 acquisitions run from 41216 to 41571, a range exactly 356 wide (41571 − 41216 + 1).
        for (int i = 0; i < 356; i++) tags.add(pool.acquireTag());
        assertEquals(41216, (int) tags.get(0));
        assertEquals(41571, (int) tags.get(355));
        // Every tag is released and then taken again, so the 357th acquisition finds none free.
        for (int tag : tags) pool.releaseTag(tag);
        for (int i = 0; i < 356; i++) pool.acquireTag();
        int shared = pool.acquireTag(); // the range is used up: an active tag is handed out again
        assertTrue(shared >= 41216 && shared <= 41571);
    }

    @Test
    public void onlineMonitorRunsItsFallbackWithoutRuntimeHooks() {
        // Debug mode is on only during init and is set back in finally, so later tests run in
        // release mode.
        Doraemon.setRunningMode(Doraemon.MODE_DEBUG);
        try {
            OnlineMonitorInit.init(app, app);
        } finally {
            Doraemon.setRunningMode(Doraemon.MODE_RELEASE);
        }
        assertTrue(MonitorBootstrap.isStarted());
        assertTrue(OnLineMonitor.isStarted());
        assertNull(MonitorHooks.hookInstaller); // the hook library was not loaded, so no installer
    }

    @Test
    public void webPerformanceOverlayShowsNavigationTimings() {
        WebPerformanceFloatView view = (WebPerformanceFloatView) Doraemon.getArtifact("WEB_PERF");
        view.showFloatView(); // shows only in the process the overlay names; this one is not it
        WebPerfFloatView floatView = (WebPerfFloatView) view;
        // No child views means showFloatView built nothing.
        assertEquals(0, floatView.getChildCount());

        // Builds the overlay's views directly, without the process check.
        floatView.onInitialize();
        view.setPageName("index.html");
        view.setPerfData("{\"navigationStart\":1000,\"loadEventEnd\":2350.5,\"domLoading\":1100,\"domComplete\":1900,"
                + "\"domainLookupStart\":1010,\"domainLookupEnd\":1030,\"connectStart\":1030,\"connectEnd\":0}");
        // The text updates reach the views only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前页面：index.html", ((TextView) floatView.getChildAt(0)).getText().toString());
        // Page load = loadEventEnd − navigationStart = 2350.5 − 1000 = 1350.5; DOM = domComplete −
        // domLoading = 1900 − 1100 = 800.0; DNS = domainLookupEnd − domainLookupStart = 1030 −
        // 1010 = 20.0.
        assertEquals("页面加载时间：1350.5ms", ((TextView) floatView.getChildAt(1)).getText().toString());
        assertEquals("DOM加载时间：800.0ms", ((TextView) floatView.getChildAt(2)).getText().toString());
        assertEquals("DNS查找时间：20.0ms", ((TextView) floatView.getChildAt(3)).getText().toString());
        // A connectEnd of 0 shows as 0.0ms rather than 0 − 1030.
        assertEquals("TCP连接时间：0.0ms", ((TextView) floatView.getChildAt(4)).getText().toString());
    }

    @Test
    public void grayConfigAnswersDefaultsWithoutItsNativeLibraries() {
        GrayFuncJni gray = new GrayFuncJni();
        // init runs without the native libraries, and each lookup then returns the default passed
        // as its last argument.
        gray.init();
        assertEquals("fallback", gray.getString("feature", "case", "fallback"));
        assertFalse(gray.getBooleanWithOrgId("feature", "case", 7L, false));
    }

    /** A started issue server on this machine that puts each request's content type and body on bodies. */
    private static HttpServer issueServer(BlockingQueue<String> bodies) throws Exception {
        // Port 0 lets the system pick a free port, which callers read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) { in.transferTo(out); }
            // Each record is the Content-Type header, a newline and then the body decoded as
            // UTF-8; add throws if four records are already waiting.
            bodies.add(exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + out.toString("UTF-8"));
            // Status 200 with length −1 sends no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }
}
