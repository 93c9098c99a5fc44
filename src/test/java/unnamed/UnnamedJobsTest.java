/*
 * Robolectric tests for many app jobs. They cover a keyed task queue with merging, a concurrency
 * limit and timeouts, and dynamic bundle installs, crash-bomb detection, delayed exposure reports,
 * a depth-limited file-size scan and native library extraction. Further tests cover accessibility
 * checks, a schedule DAO with LiveData, date and duration formatting, a priority dialog queue, an
 * app lock, link routing and event dispatch, and participant ordering. Much of this work finishes
 * on background threads and reports through the main looper, so the tests poll with waitFor, which
 * idles the main looper and sleeps in turn until a condition holds. Statistics events are read
 * back from a shared store and filtered by module.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.os.Looper;

import com.alibaba.alimeeting.uisdk.model.Participant;
import com.alibaba.android.dingtalkbase.queue.DDQueueName;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.taurus.android.database.schedule.dao.ScheduleDao;
import com.alibaba.taurus.android.database.schedule.model.ScheduleEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.taurus.fujian.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UnnamedJobsTest {
    /**
     * A temporary folder, deleted after each test, that holds the scan trees and the test APK.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The Robolectric application, used here for system services, secure settings, package info
     * and private directories.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the condition holds (work also runs on background threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall-clock time. Each pass runs the messages that
        // background work posted to the main looper, then sleeps 10 ms so worker threads can move
        // on.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<Statistics.Event> events(String module) {
        List<Statistics.Event> result = new ArrayList<>();
        // The statistics artifact holds every event logged in the process, including other tests'
        // events, so only events whose module matches are kept, in logged order.
        for (Statistics.Event e : ((Statistics) Doraemon.getArtifact("STATISTICS")).getEvents()) {
            if (module.equals(e.module)) result.add(e);
        }
        return result;
    }

    /**
     * The returned listener appends name:ok:key, name:fail:code:reason or name:cancel:key, so a
     * single log shows which listener heard what and in what order. Progress reports are ignored.
     */
    private static TaskListener recorder(final List<String> log, final String name) {
        return new TaskListener() {
            @Override public void onSuccess(String key, Object data) { log.add(name + ":ok:" + key); }
            @Override public void onProgress(String key, Object data, int stage, long progress, long total) { }
            @Override public void onFailed(String key, Object data, String code, String reason) { log.add(name + ":fail:" + code + ":" + reason); }
            @Override public void onCancelled(String key, Object data) { log.add(name + ":cancel:" + key); }
        };
    }

    @Test
    public void queueMergesSameKeysRunsOneAtATimeAndTimesOut() throws Exception {
        final List<String> started = new CopyOnWriteArrayList<>();
        final CountDownLatch release = new CountDownLatch(1);
        // The factory keys each task by its string data and puts every task in group t. The
        // concurrency passed is 0.
        QueueManager.getInstance().registerQueue(DDQueueName.Sample, 0, new QueueTaskFactory() {
            public String getKey(Object data) { return (String) data; }
            public String getGroupName(Object data) { return "t"; }
            public BaseQueueTask createTask(Object data) {
                return new BaseQueueTask((String) data, data) {
                    protected void execute() {
                        started.add(getKey());
                        if (getKey().equals("hang")) return; // never finishes: only the timeout ends it
                        // Ordinary tasks block until the test releases them, which keeps the first
                        // task running while the others wait. The 5-second cap stops a broken test
                        // from hanging forever.
                        try { release.await(5, TimeUnit.SECONDS); } catch (InterruptedException ignore) { }
                        notifySuccess(getData());
                    }
                    protected boolean needsTimeout() { return true; }
                    // Only hang gets a 200 ms timeout, and the 60-second timeout of the other
                    // tasks never fires during this test.
                    protected long getTimeoutMillis() { return getKey().equals("hang") ? 200 : 60000; }
                };
            }
        });
        TaskQueue queue = QueueManager.getInstance().getQueue(DDQueueName.Sample);
        final List<String> log = new CopyOnWriteArrayList<>();
        // Three items are enqueued: key a with listener L1, key a again with L2, and key b with
        // L3.
        for (String[] item : new String[][]{{"a", "L1"}, {"a", "L2"}, {"b", "L3"}}) {
            QueueItemHolder holder = new QueueItemHolder();
            holder.value = item[0];
            queue.enqueue(holder, recorder(log, item[1]));
        }
        // The test waits for exactly one start, because with a single slot b can only begin once a
        // has finished.
        waitFor(() -> started.size() == 1);
        assertEquals(Arrays.asList("a"), started); // concurrency 0 is clamped to 1: "b" waits
        release.countDown();
        waitFor(() -> log.size() == 3);
        assertEquals(Arrays.asList("a", "b"), started); // the second "a" merged into the first
        // Both listeners of the merged key hear the one success, so three log entries come from
        // just two runs. containsAll ignores the order of the entries.
        assertTrue(log.containsAll(Arrays.asList("L1:ok:a", "L2:ok:a", "L3:ok:b")));

        QueueItemHolder hang = new QueueItemHolder();
        hang.value = "hang";
        queue.enqueue(hang, recorder(log, "L4"));
        waitFor(() -> started.contains("hang"));
        Thread.sleep(200); // the watch measures wall-clock time from the task's creation
        // The timeout only appears once both the wall clock and the main looper's clock have
        // passed 200 ms, so both are advanced.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        // A timeout is reported as a failure with code -99999 and reason Task timeout.
        waitFor(() -> log.contains("L4:fail:-99999:Task timeout"));
        waitFor(() -> !queue.hasTask("hang")); // the timed-out task gives up its slot
    }

    @Test
    public void dynamicBundleInstallAnswersAlreadyInstalledOrFailed() throws Exception {
        final List<String> log = new CopyOnWriteArrayList<>();
        BundleInstallListener listener = new BundleInstallListener() {
            public void onStart() { }
            public void onAlreadyInstalled() { log.add("installed"); }
            public void onSuccess() { log.add("success"); }
            public void onFailed(String code, String msg) { log.add("failed:" + code); }
        };
        // An empty list leaves nothing to install, and the answer comes back synchronously, since
        // it is asserted without waiting.
        DynamicBundleManager.getInstance().installBundles(Collections.<String>emptyList(), listener);
        assertEquals(Arrays.asList("installed"), log);
        // A single named module is answered asynchronously, hence the wait before reading the log.
        DynamicBundleManager.getInstance().installBundle("meeting_feature", listener);
        waitFor(() -> log.size() == 2);
        assertEquals("failed:-2", log.get(1)); // the fake store has no such module
        // This answer is checked without any wait, so a list holding only an empty name is
        // answered at once.
        DynamicBundleManager.getInstance().installBundles(Arrays.asList(""), listener);
        assertEquals("installed", log.get(2)); // an empty name is not left pending
    }

    @Test
    public void crashDetectorReportsAProcessThatDidNotClearItsBomb() {
        ProcessBombDetector.checkProcessBomb(app); // sets the bomb for this run
        ProcessBombDetector.checkProcessBomb(app); // finds it still set: the last run died
        List<String> seen = new ArrayList<>();
        // Each crash event is reduced to type/event/process, so a single contains check covers all
        // three dimensions.
        for (Statistics.Event e : events(CrashStatistics.MODULE_NAME)) {
            seen.add(e.dimensions.get(CrashStatistics.DIM_TYPE) + "/" + e.dimensions.get(CrashStatistics.DIM_EVENT)
                    + "/" + e.dimensions.get(CrashStatistics.DIM_PROCESS));
        }
        assertTrue(seen.contains("process/explodedBomb/" + app.getPackageName()));
        // This clears the bomb that the first call set, so the marker does not carry into other
        // tests that share the process.
        ProcessBombDetector.cancelBomb();
    }

    @Test
    public void exposureIsReportedHalfASecondLaterUnlessThePageChanged() {
        // The providers read the page names from this array each time they are asked, so changing
        // an entry after scheduling changes what that provider later reports.
        final String[] page = {"home", "chat"};
        for (final int i : new int[]{0, 1}) {
            // Two providers are scheduled together: index 0 on home and index 1 on chat.
            ExposureScheduler.getInstance().scheduleExposure(new ExposureProvider() {
                public String getPageName() { return page[i]; }
                public ExposureData buildExposure(ElapsedTime times) {
                    return new ExposureData(page[i], "banner", Collections.singletonMap("ms", String.valueOf(times.elapsedMs)));
                }
            });
        }
        page[1] = "settings"; // the second provider moved to another page before its report
        // The count is taken first because the statistics store also holds events from earlier
        // tests.
        int before = events("Exposure").size();
        // At 499 ms nothing has been reported, and one more millisecond reaches the 500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(499, TimeUnit.MILLISECONDS);
        assertEquals(before, events("Exposure").size());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        List<Statistics.Event> exposures = events("Exposure");
        // Only one new event appears, from the home provider. The provider whose page changed to
        // settings is not reported.
        assertEquals(before + 1, exposures.size());
        Statistics.Event e = exposures.get(exposures.size() - 1);
        assertEquals("home", e.point);
        // The page becomes the event's point, and the control name passed to ExposureData becomes
        // its control dimension.
        assertEquals("banner", e.dimensions.get("control"));
    }

    @Test
    public void fileScanKeepsTheLargestFilesAndDirectories() throws Exception {
        File root = tmp.newFolder();
        write(new File(root, "small.txt"), 10);
        write(new File(root, "mid.bin"), 50);
        File sub = new File(root, "sub");
        sub.mkdirs();
        write(new File(sub, "big.bin"), 300);
        write(new File(new File(sub, "deeper"), "deep.bin"), 7);
        // The 2 keeps only the top two entries in each ranking. The tree holds small.txt (10),
        // mid.bin (50), sub/big.bin (300) and sub/deeper/deep.bin (7).
        FileScanResult result = new FileScanResult(root, 2);
        new FileScanTask(result).scan(FileScanTask.MAX_DEPTH);
        List<String> files = new ArrayList<>();
        for (FileInfo f : result.getLargestFiles().getQueue()) files.add(new File(f.path).getName() + "=" + f.fileSize);
        Collections.sort(files);
        assertEquals(Arrays.asList("mid.bin=50", "small.txt=10"), files); // big.bin lies at the depth limit
        List<String> dirs = new ArrayList<>();
        for (FileInfo d : result.getLargestDirs().getQueue()) dirs.add(new File(d.path).getName() + "=" + d.fileSize);
        // Directory sizes work out as sub = 300 + 7 = 307 and root = 10 + 50 + 307 = 367. The
        // deeper directory, at 7, falls outside the top two.
        Collections.sort(dirs);
        // files below the depth limit are not listed but still count in their directories' sizes
        assertEquals(Arrays.asList(root.getName() + "=367", "sub=307"), dirs);
        // Only the two files at the root are counted, and big.bin and deep.bin add to directory
        // sizes without adding to the count.
        assertEquals(2, result.getFileCount());
    }

    @Test
    public void nativeLibraryTheSystemLacksIsCopiedFromTheApkAndLoaded() throws Exception {
        File apk = tmp.newFile("app.apk");
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new FileOutputStream(apk))) {
            // The temporary APK holds a single entry under lib/, in the folder of the first
            // supported ABI.
            zip.putNextEntry(new java.util.zip.ZipEntry("lib/" + android.os.Build.SUPPORTED_ABIS[0] + "/libnllprobe.so"));
            // The entry's bytes are copied from a shared library that ships with the running JVM,
            // so loading it can work on the host machine.
            java.nio.file.Files.copy(new File(System.getProperty("java.home"), "lib/libjli.so").toPath(), zip);
        }
        String sourceDir = app.getApplicationInfo().sourceDir;
        // The app is pointed at the temporary APK, and the finally block restores the old
        // sourceDir so other tests see the real one.
        app.getApplicationInfo().sourceDir = apk.getPath();
        try {
            NativeLibLoader.loadLibrary("nllprobe");
            // The library is extracted into the app's private lib directory under its mapped file
            // name.
            assertTrue(new File(app.getDir("lib", Context.MODE_PRIVATE), "libnllprobe.so").isFile());
            try {
                // A name with no entry in the APK must throw IllegalStateException, and reaching
                // assertTrue(false) would fail the test.
                NativeLibLoader.loadLibrary("nllabsent");
                assertTrue(false);
            } catch (IllegalStateException e) {
                assertTrue(e.getMessage().contains("libnllabsent.so for supported ABIs not found"));
            }
        } finally {
            app.getApplicationInfo().sourceDir = sourceDir;
        }
    }

    @Test
    public void accessibilityCountsWithTouchExplorationOrAnEnabledSpokenFeedbackService() {
        android.view.accessibility.AccessibilityManager manager =
                (android.view.accessibility.AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // An enabled manager alone does not satisfy the simple check, which also needs touch
        // exploration.
        shadowOf(manager).setEnabled(true);
        assertFalse(AccessibilityUtils.isAccessibilityEnabledSimple(app));
        shadowOf(manager).setTouchExplorationEnabled(true);
        assertTrue(AccessibilityUtils.isAccessibilityEnabledSimple(app));

        // This registers a resolvable accessibility service that gives spoken feedback, identified
        // by its package and class name.
        android.content.pm.ResolveInfo reader = new android.content.pm.ResolveInfo();
        reader.serviceInfo = new android.content.pm.ServiceInfo();
        reader.serviceInfo.packageName = "com.example.reader";
        reader.serviceInfo.name = "com.example.reader.Speaker";
        android.content.Intent intent = new android.content.Intent("android.accessibilityservice.AccessibilityService")
                .addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, reader);
        // The setting is a colon-separated list of package/class pairs. The reader's entry differs
        // in case from the resolved service and still counts, so the match ignores case.
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "com.other/com.other.Svc:COM.EXAMPLE.READER/com.example.reader.speaker");
        assertTrue(AccessibilityUtils.isAccessibilityEnabled(app));
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        assertTrue(AccessibilityUtils.isAccessibilityEnabled(app)); // the first answer is kept for the process
    }

    private static void write(File f, int size) throws Exception {
        f.getParentFile().mkdirs();
        // The file is filled with size zero bytes, so its length equals size.
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[size]); }
    }

    /**
     * Schedule rows are keyed by day and calendar id. The fixed attendee count of 3 and the
     * removal flag false are there so their round trip can be checked.
     */
    private static ScheduleEntity schedule(String day, String calendarId, String subject) {
        ScheduleEntity e = new ScheduleEntity();
        e.setDateDesc(day);
        e.setCalendarId(calendarId);
        e.setSubject(subject);
        e.setAttendNum(3);
        e.setRemoveFlag(Boolean.FALSE);
        return e;
    }

    @Test
    public void scheduleStoreKeepsRowsPerDayAndCalendarAndNotifiesLiveData() {
        ScheduleDao dao = ServiceLocator.get(ScheduleDao.class);
        List<String> seen = new ArrayList<>();
        // Before any row exists, the c1 LiveData emits null, which is recorded as none, and it
        // then emits again on each change.
        dao.getScheduleLiveData("c1").observeForever(e -> seen.add(e == null ? "none" : e.getSubject()));
        // The test waits for that first emission before inserting, so none is certain to be the
        // first entry.
        waitForMain(() -> seen.size() == 1);
        dao.insertScheduleEntityList(Arrays.asList(schedule("2026-12-16", "c1", "standup"),
                schedule("2026-12-16", "c2", "review"), schedule("2026-12-17", "c3", "retro")));
        dao.insertScheduleEntity(schedule("2026-12-16", "c1", "standup moved")); // same key: replaced
        waitForMain(() -> seen.contains("standup moved"));
        assertEquals("none", seen.get(0));

        // The first day holds two rows (c1, after its replacement, and c2), and the second day
        // holds one, making three in total.
        assertEquals(2, dao.getScheduleList("2026-12-16").size());
        assertEquals(3, dao.getScheduleLists(Arrays.asList("2026-12-16", "2026-12-17")).size());
        assertEquals(2, dao.getScheduleEntity(2).size());
        ScheduleEntity c1 = dao.getScheduleEntity("c1");
        // The fields set by schedule() survive storage, and location, which was never set, reads
        // back as null.
        assertEquals(Integer.valueOf(3), c1.getAttendNum());
        assertEquals(Boolean.FALSE, c1.getRemoveFlag());
        assertEquals(null, c1.getLocation());

        // Deletion matches day and calendar together. The c1 row on the first day goes, while c2
        // paired with the second day matches nothing, because c2's row sits on the first day.
        dao.deleteScheduleEntityList(Arrays.asList(schedule("2026-12-16", "c1", null), schedule("2026-12-17", "c2", null)));
        assertEquals(null, dao.getScheduleEntity("c1"));
        assertEquals(1, dao.getScheduleList(Arrays.asList("c1", "c2")).size()); // (2026-12-17, c2) matched nothing
    }

    /**
     * The checked exception from waitFor is wrapped in AssertionError, so callers need no throws
     * clause.
     */
    private static void waitForMain(Callable<Boolean> condition) {
        try {
            waitFor(condition);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dateTimeUtilsNamesDaysAndDurations() {
        long now = System.currentTimeMillis();
        // One day in milliseconds is 86,400,000, and the long literal makes the product a long.
        long day = 24 * 3600 * 1000L;
        // The boolean switches the phrase for the current day from today to recent. Yesterday,
        // later days and times three years back each get their own phrase.
        assertEquals("今天", DateTimeUtils.formatDayPhrase(now, false));
        assertEquals("最近", DateTimeUtils.formatDayPhrase(now, true));
        assertEquals("昨天", DateTimeUtils.formatDayPhrase(now - day, false));
        assertEquals("最近", DateTimeUtils.formatDayPhrase(now + 2 * day, false)); // after today
        assertEquals("更早", DateTimeUtils.formatDayPhrase(now - 3 * 366 * day, false));
        // 3,660,000 ms is 1 hour and 1 minute. Two days and three hours shows only days and hours,
        // with spaces around each number.
        assertEquals("1 小时 1 分钟", DateTimeUtils.formatDurationWithSpaces(app, 3660000));
        assertEquals("2 天 3 小时", DateTimeUtils.formatDurationWithSpaces(app, 2 * day + 3 * 3600000));
        // 125,000 ms gives 2 minutes 5 seconds in compact form, and 500 ms shows as one second
        // rather than zero.
        assertEquals("2分5秒", DateTimeUtils.formatDurationMinSec(125000));
        assertEquals("1秒", DateTimeUtils.formatDurationMinSec(500));
        // 90 minutes is written as more than 1 hour 30 minutes.
        assertEquals("超过1小时30分钟", DateTimeUtils.formatElapsedDuration(90 * 60000));
        assertEquals("超过1分钟", DateTimeUtils.formatElapsedDuration(10000)); // under a minute counts as one
    }

    @Test
    public void notificationPromptShowsWhileNotificationsAreOffAndWaitsAWeekAfterNo() throws Exception {
        // A prompt left open by an earlier test is dismissed first, so the dialog checked here is
        // the one this launcher opens.
        dismissEarlierPrompt();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications being off is the condition under which the prompt appears.
        shadowOf(nm).setNotificationsEnabled(false);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Pressing the negative button declines the prompt and closes it.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());

        // The reset clears the record of the latest dialog, so a null afterwards shows that no new
        // dialog was created.
        ShadowDialog.reset();
        Robolectric.buildActivity(LauncherActivity.class).setup(); // declined just now: not again
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void dismissEarlierPrompt() throws Exception {
        // DialogManager's private showing field is read by reflection to find the request that is
        // currently on screen.
        java.lang.reflect.Field showing = DialogManager.class.getDeclaredField("showing");
        showing.setAccessible(true);
        DialogRequest earlier = (DialogRequest) showing.get(DialogManager.getInstance());
        if (earlier != null) {
            earlier.dialog.dismiss(); // a prompt that an earlier test's launcher left open
        }
    }

    @Test
    public void queuedDialogKeepsItsOwnDismissListenerAndTheNextOneShows() throws Exception {
        dismissEarlierPrompt();
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<String> log = new ArrayList<>();
        android.app.Dialog first = new android.app.Dialog(activity);
        first.setOnDismissListener(d -> log.add("dismissed"));
        android.app.Dialog second = new android.app.Dialog(activity);
        // The dialogs are queued with priorities 2 and 1, and while the first is showing the
        // second waits rather than appearing on top of it.
        DialogManager.getInstance().show(new DialogRequest.Builder().setDialog(first).setPriority(2).build());
        DialogManager.getInstance().show(new DialogRequest.Builder().setDialog(second).setPriority(1).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isShowing() && !second.isShowing());
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The first dialog's own dismiss listener still runs, and its dismissal lets the queued
        // dialog show.
        assertEquals(Arrays.asList("dismissed"), log);
        assertTrue(second.isShowing());
        second.dismiss();
    }

    @Test
    public void appLockVerifiesAgainstTheDeviceLockOnlyWhenSwitchedOn() {
        LockController lock = ServiceLocator.get(LockController.class);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // The device is secure and locked, so verification fails while it stays locked.
        shadowOf(keyguard).setIsDeviceSecure(true);
        shadowOf(keyguard).setIsDeviceLocked(true);
        final List<String> log = new ArrayList<>();
        LockCallback callback = new LockCallback() {
            public void onSuccess() { log.add("ok"); }
            public void onResult(int code, android.app.Activity activity) { log.add("result:" + code); }
            public void onFailure(int code) { log.add("fail:" + code); }
        };
        // With the lock switched off, verifyIfLocked calls no callback method at all.
        lock.disableLock();
        lock.verifyIfLocked(callback);
        assertTrue(log.isEmpty()); // switched off: nothing to verify
        lock.enableLock();
        assertTrue(lock.isLockEnabled() && lock.isLockAvailable());
        lock.verifyIfLocked(callback);
        shadowOf(keyguard).setIsDeviceLocked(false);
        lock.verifyIfLocked(callback);
        // The locked device produces onFailure with code 2, then the unlocked device produces
        // onSuccess, and onResult is never called here.
        assertEquals(Arrays.asList("fail:2", "ok"), log);
    }

    @Test
    public void linksDispatchersAndEvaluatorsDoTheirSmallJobs() {
        final List<String> routed = new ArrayList<>();
        // The router records a plain URI whole, and a URI that comes with extras as its path plus
        // the id extra.
        ServiceLocator.register(UriRouter.class, new UriRouter() {
            public boolean handleUri(Context c, android.net.Uri uri) { routed.add(uri.toString()); return true; }
            public boolean handleUri(Context c, android.net.Uri uri, android.os.Bundle extras) {
                routed.add(uri.getPath() + "?id=" + extras.getString("id")); return true;
            }
        });
        UrlClickListener links = new UrlClickListener();
        LauncherActivity page = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        links.onUrlClick(page, "tel:10086");
        // A tel: link opened from an Activity starts an activity whose data is that same link.
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());
        links.onUrlClick(app, "dingtalk://dingtalkclient/page/doc?id=42");
        links.onUrlClick(app, "https://example.org/about");
        // The app-scheme link reaches the router with extras, with its id query carried in the id
        // extra, while the https link reaches the plain form unchanged.
        assertEquals(Arrays.asList("/page/doc?id=42", "https://example.org/about"), routed);

        final List<EventDispatcher.Event> got = new ArrayList<>();
        ListenerDispatcher dispatcher = new ListenerDispatcher();
        Listener<EventDispatcher.Event> listener = got::add;
        dispatcher.addListener(listener);
        // The same listener is added twice and still receives the event only once.
        dispatcher.addListener(listener);
        EventDispatcher.Event event = new EventDispatcher.Event() { };
        dispatcher.dispatch(event);
        assertTrue(got.isEmpty()); // delivered later, on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(event), got);

        IntegerEvaluator evaluator = new IntegerEvaluator();
        evaluator.setValue(5);
        assertEquals(Integer.valueOf(30), evaluator.evaluate(new EvalArgs<>(0, 50, 0.5f)));
    }

    @Test
    public void meetingPiecesOrderMembersAndFollowThePresenter() {
        Participant host = new Participant("u1", "host", false, false, true, true);
        Participant hand = new Participant("u2", "hand", false, true, true, false);
        Participant presenter = new Participant("u3", "presenter", true, false, false, true);
        Participant focus = new Participant("u4", "focus", false, false, true, true);
        List<Participant> members = new ArrayList<>(Arrays.asList(host, presenter, focus, hand));
        ParticipantComparator order = new ParticipantComparator();
        // u4 becomes the focus and sorts first whatever its other flags. Once the focus is
        // cleared, the member with the raised hand leads.
        order.setFocusUuid("u4");
        Collections.sort(members, order);
        assertEquals(Arrays.asList(focus, hand, presenter, host), members); // focus, raised, publisher, rest
        order.clearFocusUuid("u4");
        Collections.sort(members, order);
        assertEquals(hand, members.get(0));

        android.arch.lifecycle.MutableLiveData<List<Participant>> live = new android.arch.lifecycle.MutableLiveData<>();
        PresenterAudioLiveData audio = new PresenterAudioLiveData(live);
        PresenterVideoLiveData video = new PresenterVideoLiveData(live);
        // The empty observers keep both LiveData active, so they update when the member list is
        // set.
        audio.observeForever(v -> { });
        video.observeForever(v -> { });
        // Both LiveData values follow the presenter in this list: its audio reads false and its
        // video true.
        live.setValue(members);
        assertEquals(Boolean.FALSE, audio.getValue()); // the presenter's microphone is off
        assertEquals(Boolean.TRUE, video.getValue());

        List<P2PCallUiData> calls = new ArrayList<>(Arrays.asList(
                new P2PCallUiData(P2PCallUiData.State.CALLING, "a"), new P2PCallUiData(P2PCallUiData.State.CONNECTED, null),
                new P2PCallUiData(P2PCallUiData.State.CONNECTED, "c")));
        Collections.sort(calls, new StatusOrderComparator());
        // The connected call with payload c sorts first, ahead of the connected call with a null
        // payload, and the calling one sorts last.
        assertEquals("c", calls.get(0).payload());
        assertEquals(P2PCallUiData.State.CALLING, calls.get(2).state());

        // The generated resource id constants must be non-zero.
        assertTrue(ResourceIds.ViewIds.tv_title != 0 && ResourceIds.LayoutIds.activity_test != 0);
    }

    @Test
    public void timedOutTaskEndsOnceEvenIfItsWorkFinishesLater() throws Exception {
        // timedOut holds the work back until after the timeout has fired, and finished signals
        // that the work has reported success.
        final CountDownLatch timedOut = new CountDownLatch(1);
        final CountDownLatch finished = new CountDownLatch(1);
        final List<String> log = new CopyOnWriteArrayList<>();
        BaseQueueTask task = new BaseQueueTask("slow", "slow") {
            protected void execute() {
                try { timedOut.await(5, TimeUnit.SECONDS); } catch (InterruptedException ignore) { }
                notifySuccess(getData());
                finished.countDown();
            }
            protected boolean needsTimeout() { return true; }
            protected long getTimeoutMillis() { return 100; }
        };
        // The completion listener and the task listener both write to one log, so it shows how
        // many times the task ended and in what order.
        task.setCompletionListener(t -> log.add("completed"));
        task.addTaskListener(recorder(log, "L"));
        task.start();
        // Both the wall clock and the main looper's clock pass the 100 ms timeout.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        timedOut.countDown(); // the work ends normally after the timeout
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // There is exactly one completion and one failure, so the later notifySuccess has no
        // effect. The completion is logged before the listener hears about the timeout.
        assertEquals(Arrays.asList("completed", "L:fail:-99999:Task timeout"), log);
    }

    @Test
    public void dateTimeUtilsKeepsEachFormatApartAndCountsDaysAndDurationsRight() {
        long now = System.currentTimeMillis();
        // The caches are cleared and formatRelativeDate fills them first, and
        // formatTodayTomorrowTime must still produce its own today-prefixed form.
        DateTimeUtils.clearCaches();
        DateTimeUtils.formatRelativeDate(now, false, true);
        assertTrue(DateTimeUtils.formatTodayTomorrowTime(now, true).startsWith("今天 "));

        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            // This zone observes daylight saving, so noon on one day and 00:30 on the next must
            // format as different dates. A cached date string must not spill past local midnight.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.set(2026, java.util.Calendar.JULY, 1, 12, 0, 0);
            String july1 = DateTimeUtils.formatDateCached(cal.getTimeInMillis());
            cal.set(2026, java.util.Calendar.JULY, 2, 0, 30, 0); // the first hour of the day, in daylight saving time
            assertFalse(july1.equals(DateTimeUtils.formatDateCached(cal.getTimeInMillis())));
        } finally {
            // The test restores the zone and clears the caches, so strings computed in the test
            // zone do not leak into other tests.
            java.util.TimeZone.setDefault(zone);
            DateTimeUtils.clearCaches();
        }

        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(2026, java.util.Calendar.MARCH, 5, 10, 0, 0);
        long begin = cal.getTimeInMillis();
        cal.set(2026, java.util.Calendar.APRIL, 5, 11, 0, 0);
        long end = cal.getTimeInMillis();
        // A date range is the two single-date parts joined by ~.
        assertEquals(DateTimeUtils.formatDateRangePart(begin) + "~" + DateTimeUtils.formatDateRangePart(end),
                DateTimeUtils.formatDateRange(begin, end));
        assertEquals("30秒", DateTimeUtils.formatDurationMinSec(30000));
    }

    @Test
    public void fileScanCountsALinkToAMissingFileAsNothing() throws Exception {
        File root = tmp.newFolder();
        write(new File(root, "a.bin"), 10);
        // The link's target does not exist, so the scan must add 0 for it, and root's size stays
        // 10.
        java.nio.file.Files.createSymbolicLink(new File(root, "gone").toPath(), new File(root, "deleted.bin").toPath());
        FileScanResult result = new FileScanResult(root, 2);
        new FileScanTask(result).scan(FileScanTask.MAX_DEPTH);
        assertEquals(10, result.getLargestDirs().getQueue().iterator().next().fileSize);
    }

    @Test
    public void participantOrderKeepsTheComparatorContractForEveryMix() {
        List<Participant> all = new ArrayList<>();
        // Three uuids times four flag mixes make twelve participants, covering both flags in every
        // combination, with f as the focus.
        for (String uuid : new String[]{"f", "a", "b"}) {
            for (int flags = 0; flags < 4; flags++) {
                all.add(new Participant(uuid, uuid + flags, (flags & 1) != 0, (flags & 2) != 0, true, true));
            }
        }
        ParticipantComparator order = new ParticipantComparator();
        order.setFocusUuid("f");
        for (Participant a : all) {
            for (Participant b : all) {
                // Antisymmetry: for every pair, the sign of compare(a, b) is the negative of the
                // sign of compare(b, a).
                assertEquals(a.name() + "/" + b.name(), Integer.signum(order.compare(a, b)), -Integer.signum(order.compare(b, a)));
                for (Participant c : all) {
                    // Transitivity: if a <= b and b <= c, then a <= c must hold.
                    assertTrue(order.compare(a, b) > 0 || order.compare(b, c) > 0 || order.compare(a, c) <= 0);
                }
            }
        }
        Collections.sort(all, order);
        int last = 0; // focus, raised hands that do not publish, publishers, the rest
        for (Participant p : all) {
            // A rank worked out on its own from the uuid and the flags must never go down along
            // the sorted list.
            int rank = p.uuid().equals("f") ? 0 : p.isPrioritized() && !p.isPublisher() ? 1 : p.isPublisher() ? 2 : 3;
            assertTrue(p.name(), rank >= last);
            last = rank;
        }
    }

    @Test
    public void queueAnswersWhenNoTaskIsMadeAndKeepsTheNewTaskOfACancelledKey() throws Exception {
        final List<BaseQueueTask> made = new CopyOnWriteArrayList<>();
        final CountDownLatch running = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch oldDone = new CountDownLatch(1);
        // Concurrency is 1, and the data none makes the factory return null, so no task is created
        // for it.
        QueueManager.getInstance().registerQueue(DDQueueName.Sample, 1, new QueueTaskFactory() {
            public String getKey(Object data) { return (String) data; }
            public String getGroupName(Object data) { return "t"; }
            public BaseQueueTask createTask(Object data) {
                if (data.equals("none")) return null;
                BaseQueueTask task = new BaseQueueTask((String) data, data) {
                    protected void execute() {
                        // The first task made is the old one, and it alone blocks until the test
                        // releases it.
                        if (made.get(0) != this) return; // the new task stays running
                        running.countDown();
                        while (release.getCount() > 0) {
                            try { release.await(); } catch (InterruptedException ignore) { } // cancel does not stop it
                        }
                        notifySuccess(getData());
                        oldDone.countDown();
                    }
                };
                made.add(task);
                return task;
            }
        });
        TaskQueue queue = QueueManager.getInstance().getQueue(DDQueueName.Sample);
        final List<String> log = new CopyOnWriteArrayList<>();
        java.util.function.BiConsumer<String, String> enqueue = (value, name) -> {
            QueueItemHolder holder = new QueueItemHolder();
            holder.value = value;
            queue.enqueue(holder, recorder(log, name));
        };
        enqueue.accept("again", "L1");
        // The test waits until the old task is running, so the cancel hits a task that is already
        // underway.
        assertTrue(running.await(5, TimeUnit.SECONDS));
        // The cancelled task keeps running, and a new task for the same key is enqueued behind it.
        queue.cancel("again");
        enqueue.accept("again", "L2");
        enqueue.accept("none", "L3");
        waitFor(() -> log.contains("L3:fail::no task created")); // the factory made none: the caller still hears
        release.countDown();
        // Once released, the old task finishes after it has already been cancelled and replaced.
        assertTrue(oldDone.await(5, TimeUnit.SECONDS));
        enqueue.accept("none", "L4"); // runs after the cancelled task's completion
        waitFor(() -> log.contains("L4:fail::no task created"));
        // Exactly two tasks were made, the old and the new again, because none never produced a
        // task.
        assertEquals(2, made.size());
        assertTrue(queue.hasTask("again")); // the cancelled task's end leaves its successor registered
    }
}
