/*
 * Calls canManage on the BlackboardIService registered with ServiceLocator, over IdlTransport
 * pointed at the server from IdlStandInServer.get(). The helper turns the callback into one value:
 * the boolean result on success, or the error code string on failure, so a single assert form
 * covers both outcomes.
 */
package com.alibaba.android.dingtalkim;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalkim.announcement.idl.model.BooleanResponse;
import com.alibaba.android.dingtalkim.announcement.idl.service.BlackboardIService;
import com.laiwang.idl.IdlTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import standin.IdlStandInServer;
import unnamed.IdlCallback;
import unnamed.ServiceLocator;

/** BlackboardIService.canManage, as the app registers it, over the IDL transport to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BlackboardIServiceTest {

    /**
     * Blocks for up to ten seconds on whichever callback fires first; if neither fires, get throws
     * TimeoutException.
     */
    private static Object canManage(String cid) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        ServiceLocator.get(BlackboardIService.class).canManage(cid, new IdlCallback<BooleanResponse>() {
            @Override
            public void onSuccess(BooleanResponse result) {
                answer.complete(result.result);
            }

            @Override
            public void onException(String code, String reason) {
                answer.complete(code);
            }
        });
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void canManageAsksTheServer() throws Exception {
        IdlStandInServer server = IdlStandInServer.get();
        server.putConversation("cid-owner", true);
        server.putConversation("cid-member", false);
        // The transport has to point at the server's url before the first call. The server then
        // answers by conversation id: true for the owner, false for the member, and error code
        // "404" for an id it was never given.
        IdlTransport.setServer(server.url());
        assertEquals(true, canManage("cid-owner"));
        assertEquals(false, canManage("cid-member"));
        assertEquals("404", canManage("cid-unknown"));
    }
}
