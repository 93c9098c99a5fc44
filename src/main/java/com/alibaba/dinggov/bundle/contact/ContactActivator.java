/*
 * Registers this bundle's services with ServiceLocator when started and removes them when stopped.
 * Start runs in a fixed order: it registers the five service implementations, asks SyncManager to
 * sync contacts, adds three channel paths, installs a ProfileInterceptor over two of those paths,
 * and subscribes two event listeners. A login event whose result is 1 starts a query for the
 * current user. An address book event of type "addressBook" is published again as a
 * UserApplyMessage. The two listener fields carry state from start to stop, so stop can remove the
 * exact objects that start registered.
 */
package com.alibaba.dinggov.bundle.contact;

import com.alibaba.taurus.user.core.intercepor.ProfileInterceptor;
import com.alibaba.taurus.user.interfaze.bean.UserApplyMessage;
import com.alibaba.taurus.user.interfaze.bean.UserBean;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AccountLoginEvent;
import unnamed.AccountService;
import unnamed.AccountServiceImpl;
import unnamed.AddressBookEvent;
import unnamed.Activator;
import unnamed.AppLogger;
import unnamed.BaseActivator;
import unnamed.ChannelRegistry;
import unnamed.Listener;
import unnamed.NotificationActivator;
import unnamed.ResultCallback;
import unnamed.ResultError;
import unnamed.ServiceLocator;
import unnamed.SyncManager;
import unnamed.UserQueryRequest;
import unnamed.UserQueryService;
import unnamed.UserQueryServiceImpl;
import unnamed.UserCacheService;
import unnamed.UserCacheServiceImpl;
import unnamed.UserProfileService;
import unnamed.UserSession;

public class ContactActivator extends BaseActivator {
    private static final String TAG = "ContactActivator";
    /**
     * Kept so that stop passes the same object to removeListener; writing the method reference
     * again would create a new object that need not equal this one.
     */
    private Listener<AccountLoginEvent> accountListener;
    private Listener<AddressBookEvent> addressBookListener;

    @Override
    public void start(Map<String, Object> map) {
        ServiceLocator.register(AccountService.class, new AccountServiceImpl());
        ServiceLocator.register(UserProfileService.class, new UserProfileService());
        ServiceLocator.register(UserQueryService.class, new UserQueryServiceImpl());
        ServiceLocator.register(UserCacheService.class, new UserCacheServiceImpl());
        ServiceLocator.register(Activator.class,new NotificationActivator

                ());
        //做联系人同步
        SyncManager.INSTANCE.sync();

        ChannelRegistry.INSTANCE.addPath("/setting/share_ding_gov.html");

        ChannelRegistry.INSTANCE.addPath("/connect/getProfile.htm");
        ChannelRegistry.INSTANCE.addPath("/zproject/profile.html");
        // The interceptor receives exactly the two profile paths that were added just above, and
        // not the share page.
        ArrayList<String> blacklist = new ArrayList<String>(2);
        blacklist.add("/connect/getProfile.htm");
        blacklist.add("/zproject/profile.html");
        ChannelRegistry.INSTANCE.addInterceptor(new ProfileInterceptor(blacklist));

        // Both listeners are stored in fields before they are registered, so stop can later find
        // and remove them.
        accountListener = this::onAccountLogin;
        addressBookListener = ContactActivator::onAddressBookMessage;
        ServiceLocator.register(AccountLoginEvent.class, accountListener);
        ServiceLocator.register(AddressBookEvent.class, addressBookListener);
    }


    private void onAccountLogin(AccountLoginEvent accountLoginEvent) {

        // A null event is ignored, and only result 1 counts as a successful login, as the log line
        // says.
        if (accountLoginEvent != null && accountLoginEvent.getResult() == 1) {
            AppLogger.log("taurusUser", "ContactActivator", "receive account login success message");
            // The user id is read from UserSession when the event arrives, not when the bundle
            // starts.
            ServiceLocator.get(UserQueryService.class).queryUser(new UserQueryRequest.Builder()
                    .setUserId(UserSession.get().getCurrentUserId()).setMode(1).build(), new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The result is cast to UserBean, so a result of any other type throws
                    // ClassCastException here.
                    onUser((UserBean) result);
                }

                @Override
                public void onError(Object error) {
                    onUserError((ResultError) error);
                }

                public void onUser(UserBean pUserBean) {

                }

                public void onUserError(ResultError error) {

                }
            });
        }
    }

    private static void onAddressBookMessage(AddressBookEvent addressBookEvent) {
        if (addressBookEvent != null) {
            // getType() must not be null: equals is called on it, so a null type throws
            // NullPointerException.
            if (addressBookEvent.getType().equals("addressBook")) {
                ServiceLocator.publish(new UserApplyMessage(addressBookEvent.getPayload()));
            }
        }

    }


    @Override
    public void stop() {
        ServiceLocator.unregister(AccountService.class);
        ServiceLocator.unregister(UserProfileService.class);
        ServiceLocator.unregister(UserQueryService.class);
        ServiceLocator.unregister(UserCacheService.class);
        ServiceLocator.unregister(Activator.class);
        // The null checks let stop run without error even if start was never called and the fields
        // are still null.
        if (accountListener != null)  ServiceLocator.removeListener(AccountLoginEvent.class,accountListener);
        if (addressBookListener != null) ServiceLocator.removeListener(AddressBookEvent.class,addressBookListener);
    }

    @Override
    public void lazyInit() {

    }
}
