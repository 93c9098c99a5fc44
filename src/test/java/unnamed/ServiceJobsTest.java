/*
 * Drives whole service jobs against a local HTTP gateway and the media cloud: log upload on a sync
 * switch, message box loading and unread counts, file and image transfer, pinyin with a tenant
 * polyphone dictionary, permission requests in the background, media-id URLs, the document more
 * menu and the meeting hangup menu. The gateway helper signs a user in by registering a session
 * property provider that reads the static signedIn field on each lookup, so setting that field to
 * null signs the user out mid-test. Asynchronous results are collected in copy-on-write lists and
 * awaited with waitFor, which keeps the main looper idling while it polls.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.dinggov.bundle.account.model.Account;
import com.alibaba.taurus.android.notification.core.model.MessageBoxBean;
import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.config.LocalConfigService;
import com.alibaba.wukong.sync.SyncDataHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import standin.GatewayStandIn;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read by the provider registered in gateway on every property lookup; assigning null makes
     * later calls see no signed-in user.
     */
    private static Account signedIn;

    /**
     * Polls the condition every 10 ms for up to 10 seconds, idling the main looper each round so
     * callbacks posted there can run; the condition is checked before the deadline, so one that
     * turns true on the last poll still passes.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Starts a gateway, points the env config's server URL entry 2 at it, and signs in an account
     * with the given id in realm r1. Each call registers another provider; callers close the
     * returned gateway through try-with-resources.
     */
    private GatewayStandIn gateway(String accountId) throws Exception {
        GatewayStandIn gateway = new GatewayStandIn();
        ((LocalConfigService) ServiceLocator.get(ConfigService.class)).getEnvConfig().setServerUrl(2, gateway.url());
        signedIn = new Account();
        signedIn.accountId = accountId;
        signedIn.realmId = "r1";
        UserSession.getInstance().addPropertyProvider(key -> UserSession.PROPERTY_USER.equals(key) ? signedIn : null);
        return gateway;
    }

    @Test
    public void logUploadZipsTheLogsOnTheSyncSwitchAndPostsTheMediaId() throws Exception {
        try (GatewayStandIn gateway = gateway("a1")) {
            // The log lives in a tlog_v9 folder under external files, and the zip entry name
            // checked below keeps that folder.
            File log = new File(app.getExternalFilesDir("/tlog_v9"), "today.log");
            Files.write(log.toPath(), "line 1".getBytes());
            // Sync type 1006 with another bizChannel must not start an upload; only
            // uploadLogSwitch does, so exactly one upload is awaited.
            SyncDataHandler.dispatch(1006, Collections.singletonList("{\"bizChannel\":\"otherSwitch\"}"));
            SyncDataHandler.dispatch(1006, Collections.singletonList("{\"bizChannel\":\"uploadLogSwitch\"}"));
            waitFor(() -> gateway.logUploads().size() == 1);
            String mediaId = gateway.logUploads().get(0).get("mediaId");
            // The upload names the signed-in account a1 alongside the media id of the zip.
            assertEquals("a1", gateway.logUploads().get(0).get("accountId"));
            // the media id names the zip in the media cloud: it holds the tlog folder's file
            FileRequest down = new FileRequest();
            down.setCloudId(mediaId);
            down.setFilePath(new File(app.getCacheDir(), "logs.zip").getPath());
            // Downloading the media id back must succeed with code 0 before the zip can be opened.
            assertEquals(0, FileService.getInstance(app).downloadSync(down).getRetCode());
            try (ZipFile zip = new ZipFile(down.getFilePath())) {
                // The entry path is relative to the parent of the tlog folder, giving
                // tlog_v9/today.log.
                assertEquals("tlog_v9/today.log", zip.entries().nextElement().getName());
            }
            // a second switch within the minute uploads nothing
            SyncDataHandler.dispatch(1006, Collections.singletonList("{\"bizChannel\":\"uploadLogSwitch\"}"));
            // Nothing is awaited here, so the short sleep gives any extra upload time to reach the
            // gateway before the count is checked.
            Thread.sleep(300);
            assertEquals(1, gateway.logUploads().size());
        }
    }

    @Test
    public void messageBoxQueriesByPositionCachesPerUserAndCountsUnread() throws Exception {
        try (GatewayStandIn gateway = gateway("u1")) {
            gateway.putMessageBoxes("home", "[{\"messageBoxKey\":\"todo\",\"unreadNum\":3},"
                    + "{\"messageBoxKey\":\"notice\",\"unreadNum\":2,\"mute\":true}]");
            List<Object> events = new CopyOnWriteArrayList<>();
            // Each unread event is recorded as position=count.
            ServiceLocator.register(MessageBoxUnreadEvent.class, (Listener<MessageBoxUnreadEvent>)
                    e -> events.add(e.getMessageBoxPos() + "=" + e.getUnreadCount()));
            List<String> got = new CopyOnWriteArrayList<>();
            ResultCallback<List<MessageBoxBean>> callback = new ResultCallback<List<MessageBoxBean>>() {
                @Override public void onSuccess(List<MessageBoxBean> boxes) { got.add("ok:" + boxes.size()); }
                @Override public void onError(ResultError error) { got.add("fail:" + error.getErrorMsg()); }
            };
            MessageBoxCache.INSTANCE.loadMessageBoxesWithCallback("home", true, callback);
            // mine has no boxes on the gateway, so this load fails with the remote query message.
            MessageBoxCache.INSTANCE.loadMessageBoxesWithCallback("mine", true, callback);
            waitFor(() -> got.size() == 2 && events.size() == 1);
            assertTrue(got.contains("ok:2") && got.contains("fail:queryMessageBoxFromRemote failed!"));
            // There is one event, for home, with count 3: the muted box's 2 is left out, so the
            // total is 3 + 0 = 3 rather than 5.
            assertEquals(Collections.singletonList("home=3"), events);
            assertEquals(3, MessageBoxCache.INSTANCE.getUnreadCount("todo"));
            // now cached: the local boxes come first, then the server's
            got.clear();
            MessageBoxCache.INSTANCE.loadMessageBoxesWithCallback("home", true, callback);
            // Waiting for two results shows that the one callback is called twice for a single
            // cached load.
            waitFor(() -> got.size() == 2);
            // another user has no cache and a user must be signed in
            signedIn = null;
            MessageBoxCache.INSTANCE.loadMessageBoxesWithCallback("home", true, callback);
            // No wait is needed: with no signed-in user the failure comes back before load
            // returns, as the third result.
            assertEquals("fail:not login!", got.get(2));
        }
    }

    @Test
    public void mediaFilesAndImagesGoToTheCloudAndComeBack() throws Exception {
        File file = new File(app.getFilesDir(), "a.txt");
        Files.write(file.toPath(), "hello".getBytes());
        FileRequest request = new FileRequest();
        request.setFilePath(file.getPath());
        List<FileResult> results = new CopyOnWriteArrayList<>();
        UploadCallback callback = new UploadCallback() {
            @Override public void onStart(TransferTask task) { }
            @Override public void onProgress(TransferTask task, int progress) { }
            @Override public void onFinished(TransferTask task, FileResult result) { results.add(result); }
            @Override public void onError(TransferTask task, FileResult result) { results.add(result); }
        };
        FileService files = FileService.getInstance(app);
        // The existing file and the missing one are uploaded together; the test expects the
        // existing file's result first with code 0, and the missing one's with code 2.
        files.upload(request, callback);
        FileRequest missing = new FileRequest();
        missing.setFilePath(new File(app.getFilesDir(), "none").getPath());
        files.upload(missing, callback);
        waitFor(() -> results.size() == 2);
        assertEquals(0, results.get(0).getRetCode());
        assertEquals(2, results.get(1).getRetCode());
        FileRequest down = new FileRequest();
        // The cloud id from the successful upload is enough to fetch the same bytes into another
        // path.
        down.setCloudId(results.get(0).getCloudId());
        down.setFilePath(new File(app.getCacheDir(), "b.txt").getPath());
        assertEquals(0, files.downloadSync(down).getRetCode());
        assertArrayEquals("hello".getBytes(), Files.readAllBytes(new File(down.getFilePath()).toPath()));

        ImageService images = ImageService.getInstance(app);
        List<ImageResult> loaded = new CopyOnWriteArrayList<>();
        ImageLoadCallback loadCallback = new ImageLoadCallback() {
            @Override public void onProgress(int progress) { }
            @Override public void onSuccess(TransferTask task, ImageResult result) { loaded.add(result); }
            @Override public void onError(TransferTask task, ImageResult result) { loaded.add(result); }
        };
        List<String> uploaded = new CopyOnWriteArrayList<>();
        // Image bytes go up without a file, and the success callback gives the cloud id that the
        // loads below use.
        images.uploadImageByBytes("image".getBytes(), new ImageUploadCallback() {
            @Override public void onCompress(android.graphics.drawable.Drawable compressed) { }
            @Override public void onStart(TransferTask task) { }
            @Override public void onProgress(TransferTask task, int progress) { }
            @Override public void onSuccess(TransferTask task, ImageResult result) { uploaded.add(result.getCloudId()); }
            @Override public void onError(TransferTask task, ImageResult result) { }
        }, null);
        waitFor(() -> uploaded.size() == 1);
        ImageView view = new ImageView(app);
        // The same id is loaded twice to compare load sources: the first result reports 2 and the
        // second 1, and the second carries the uploaded bytes.
        images.loadImageByPath(uploaded.get(0), view, loadCallback, null);
        images.loadImageByPath(uploaded.get(0), view, loadCallback, null);
        images.loadImageByPath("no-such-id", view, loadCallback, null);
        // These results are read without waiting, so each load must reach its callback before
        // returning.
        assertEquals(2, loaded.get(0).getLoadFrom());
        assertEquals(1, loaded.get(1).getLoadFrom());
        assertArrayEquals("image".getBytes(), loaded.get(1).getImageData());
        // An id the cloud does not know gives code 2.
        assertEquals(2, loaded.get(2).getRetCode());
        // An empty path returns null from the call itself.
        assertNull(images.loadImageByPath("", view, loadCallback, null));
    }

    @Test
    public void pinyinReadsWordsOfTheTenantPolyphoneConfig() {
        // Without tenant config the default reading gives yin xing for the first word; syllables
        // are joined by ^ and Latin letters are lowered.
        assertEquals("yin^xing^atm", PinyinRegistry.get().convertToPinyin("银行ATM"));
        ((LocalConfigService) ServiceLocator.get(ConfigService.class))
                .put("tenant_config", "polyphone_dictionary", "{\"银行\":[\"yin\",\"hang\"]}");
        // After the tenant polyphone dictionary maps that word to yin hang, the word reads that
        // way inside a longer text too.
        assertEquals("zhao^shang^yin^hang^ka", PinyinRegistry.get().convertToPinyin("招商银行卡"));
    }

    @Test
    public void locationRequestsAreRefusedWhileTheAppIsInTheBackground() {
        AppService appService = ServiceLocator.get(AppService.class);
        org.robolectric.android.controller.ActivityController<android.app.Activity> page =
                org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup();
        List<String> denied = new CopyOnWriteArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            @Override public void grant() { }
            @Override public void onDenied() { super.onDenied(); denied.add("denied"); }
        };
        String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        // In the foreground the location request returns false.
        assertEquals(false, appService.requestActivityPermissions(page.get(), location, callback));
        // every started page stops: the app is in the background
        com.alibaba.doraemon.lifecycle.LifecycleMonitor monitor =
                (com.alibaba.doraemon.lifecycle.LifecycleMonitor) com.alibaba.doraemon.Doraemon.getArtifact("LIFECYCLE");
        // Stopping the page until the monitor reports background covers however many starts the
        // monitor counted for it.
        while (!monitor.isBackground()) {
            monitor.onActivityStopped(page.get());
        }
        // In the background a camera request still returns false while the location request
        // returns true; across all three requests onDenied runs once.
        assertEquals(false, appService.requestActivityPermissions(page.get(), new String[]{android.Manifest.permission.CAMERA}, callback));
        assertEquals(true, appService.requestActivityPermissions(page.get(), location, callback));
        assertEquals(Collections.singletonList("denied"), denied);
        // the refusal is the answer: no settings page is opened
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mediaIdsOfAMessageBecomeTheSignedInUsersDownloadUrl() throws Exception {
        // Media ids resolve against this host.
        com.alibaba.android.ark.AIMEngine.setMediaHost("http://media.test");
        com.alibaba.wukong.im.Message message = new com.alibaba.wukong.im.Message() {
            @Override public long messageId() { return 7; }
            @Override public String conversationId() { return "c1"; }
            @Override public com.alibaba.wukong.im.Conversation conversation() {
                return new com.alibaba.wukong.im.adapter.conversation.MockConversationImpl("c1");
            }
            @Override public long senderId() { return 1; }
            @Override public String text() { return ""; }
            @Override public long createdAt() { return 0; }
            @Override public String localExtras(String key) { return null; }
            @Override public void updateLocalExtras(String key, String value) { }
        };
        MediaIdResolver resolver = ServiceLocator.get(MediaIdResolver.class);
        // The gateway is only needed to sign in u9, so it is closed at once; signedIn keeps the
        // account.
        gateway("u9").close();
        // @abc drops its @ and is joined to the host, then the query adds scene MAC_MSG, the user
        // u9, conversation c1 and message 7.
        assertEquals("http://media.test/abc?scene=MAC_MSG&uid=u9&cid=c1&mid=7", resolver.parseMediaIdToUrl("@abc", message));
        // A plain URL passes through unchanged.
        assertEquals("https://x/y.png", resolver.parseMediaIdToUrl("https://x/y.png", message));
        signedIn = null;
        // Signed out, the media id is returned as given.
        assertEquals("@abc", resolver.parseMediaIdToUrl("@abc", message));
    }

    @Test
    public void docMoreMenuOffersByPermissionAndRunsTheChosenHandler() throws Exception {
        FileRequest upload = new FileRequest();
        upload.setData("doc".getBytes());
        com.alibaba.taurus.cdocuments.menus.MenuContext menu = new com.alibaba.taurus.cdocuments.menus.MenuContext();
        menu.previewModel = new com.alibaba.taurus.cdocuments.menus.MenuContext.PreviewModel();
        menu.previewModel.type = "preview";
        menu.previewModel.bizType = "im_chat_detail";
        menu.previewModel.spaceFileDo = new com.alibaba.taurus.cdocuments.api.model.SpaceFileDo();
        menu.previewModel.spaceFileDo.fileName = "a.docx";
        menu.previewModel.spaceFileDo.extension = "docx";
        // The document's media id comes from a synchronous upload of a few bytes, so the later
        // download has real content.
        menu.previewModel.spaceFileDo.mediaId = FileService.getInstance(app).uploadSync(upload).getCloudId();
        List<com.alibaba.taurus.disk.interfaze.model.DentryPermission> all =
                java.util.Arrays.asList(com.alibaba.taurus.disk.interfaze.model.DentryPermission.values());
        java.util.ArrayList<com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem> more = new java.util.ArrayList<>();
        com.alibaba.taurus.cdocuments.model.DocOperateResp resp = new com.alibaba.taurus.cdocuments.model.DocOperateResp();
        // With every permission the ids returned are 10, 40 and 50, and the remaining items are
        // added to more for the sheet.
        assertEquals(java.util.Arrays.asList(10, 40, 50), MoreMenuBuilder.INSTANCE.collectMenuIds(more, menu, all, resp));
        // the rest (save to the cloud space, history) go in the sheet; a click runs its handler
        MoreMenuBuilder.INSTANCE.show(more, org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get(), null);
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .findViewById(android.R.id.content);
        // The dialog's content holds one container whose children are the rows, the second of them
        // being Version history.
        rows = (android.view.ViewGroup) rows.getChildAt(0);
        assertEquals("Version history", ((android.widget.TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals("/page/cdocuments/history", shadowOf(app).getNextStartedActivity().getData().getPath());
        // downloaded, the document opens in an app instead
        List<String> done = new CopyOnWriteArrayList<>();
        // The download handler reports completion through its callback, which is awaited below.
        MenuHandlerFactory.getHandler(MoreMenuBuilder.MENU_DOWNLOAD, menu).handle(menu, new MenuHandler.Callback() {
            @Override public void onComplete() { done.add("done"); }
        });
        waitFor(() -> done.size() == 1);
        more.clear();
        // Once the document is downloaded, the first id becomes 30 while 40 and 50 stay.
        assertEquals(java.util.Arrays.asList(30, 40, 50), MoreMenuBuilder.INSTANCE.collectMenuIds(more, menu, all, resp));
        // the downloaded copy leaves the app as a content URI, whether opened or shared
        com.norroro.sdk.helper.NorroroHelpersTest.forgetFileProviderRoots();
        // The started intent wraps the target under EXTRA_INTENT, as a chooser does.
        MenuHandlerFactory.getHandler(MoreMenuBuilder.MENU_OPEN_WITH_APP, menu).handle(menu, null);
        android.content.Intent open = shadowOf(app).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("content", open.getData().getScheme());
        // Forward puts the file in the wrapped intent's EXTRA_STREAM.
        MenuHandlerFactory.getHandler(MoreMenuBuilder.MENU_FORWARD, menu).handle(menu, null);
        android.content.Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getScheme());
    }

    /**
     * Finds the rows of the latest dialog: the first child of its content view, whose first child
     * is the title row.
     */
    private static android.view.ViewGroup sheetRows() {
        android.view.ViewGroup content = (android.view.ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content);
        return (android.view.ViewGroup) content.getChildAt(0);
    }

    @Test
    public void meetingHangupMenuLetsOnlyTheMasterEndTheMeetingThenOpensRating() {
        android.support.v4.app.FragmentActivity page =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // The participant starts as non-master, so the first menu offers no end-for-all row.
        com.alibaba.alimeeting.uisdk.model.Participant self =
                new com.alibaba.alimeeting.uisdk.model.Participant("u1", "me", false, false, true, true);
        com.alibaba.alimeeting.uisdk.MeetingSessionViewModel meeting = new com.alibaba.alimeeting.uisdk.MeetingSessionViewModel();
        com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig config = new com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig("m-1", "https://rate/m-1");
        meeting.join(config, self, Collections.emptyList());
        MeetingDialogsKt.showHangupMenu(page, meeting);
        assertEquals(2, sheetRows().getChildCount()); // the title and "leave"
        // Making the participant master and rebuilding the menu adds End meeting for all as the
        // third row.
        self.setMaster(true);
        MeetingDialogsKt.showHangupMenu(page, meeting);
        assertEquals("End meeting for all", ((android.widget.TextView) sheetRows().getChildAt(2)).getText().toString());
        sheetRows().getChildAt(2).performClick();
        // Idling runs the work the click posted, which shows a confirmation dialog whose positive
        // button ends the meeting.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(meeting.isFinished());
        // Ending the meeting starts the rating page from the page, passing the join config's rate
        // link.
        assertEquals("https://rate/m-1", shadowOf(page).getNextStartedActivity().getStringExtra("rate_link"));
        // the meeting screen is started with the join config
        MeetingSessionLauncher.Launcher.start(config, app);
        android.content.Intent screen = shadowOf(app).getNextStartedActivity();
        // The launcher puts the config under JOIN_MEETING_CONFIG, and the meeting code read back
        // is m-1.
        assertEquals("m-1", ((com.alibaba.alimeeting.uisdk.AliMeetingJoinConfig) screen.getSerializableExtra("JOIN_MEETING_CONFIG")).getMeetingCode());
    }

    @Test
    public void imageBytesLoadTellsTheCallback() {
        List<ImageResult> loaded = new CopyOnWriteArrayList<>();
        ImageService.getInstance(app).loadImageByBytes("image".getBytes(), new ImageView(app), new ImageLoadCallback() {
            @Override public void onProgress(int progress) { }
            @Override public void onSuccess(TransferTask task, ImageResult result) { loaded.add(result); }
            @Override public void onError(TransferTask task, ImageResult result) { loaded.add(result); }
        }, null);
        // The result is read without waiting: loading from bytes reaches the callback before the
        // call returns, with the same bytes.
        assertEquals(1, loaded.size());
        assertArrayEquals("image".getBytes(), loaded.get(0).getImageData());
    }

    @Test
    public void docMoreMenuWithoutASpaceFileLeavesOutEdit() {
        com.alibaba.taurus.cdocuments.menus.MenuContext menu = new com.alibaba.taurus.cdocuments.menus.MenuContext();
        menu.previewModel = new com.alibaba.taurus.cdocuments.menus.MenuContext.PreviewModel();
        menu.previewModel.type = "preview";
        menu.previewModel.bizType = "im_chat_detail";
        // Without a space file the ids are only 50 and 70.
        assertEquals(java.util.Arrays.asList(50, 70), MoreMenuBuilder.INSTANCE.collectMenuIds(new java.util.ArrayList<>(), menu,
                java.util.Arrays.asList(com.alibaba.taurus.disk.interfaze.model.DentryPermission.values()),
                new com.alibaba.taurus.cdocuments.model.DocOperateResp()));
    }
}
