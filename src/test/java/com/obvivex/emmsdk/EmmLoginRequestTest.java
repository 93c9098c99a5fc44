/*
 * Sends EMM login requests through EmmRequestTask to a server object and checks the parsed
 * LoginResultInfo. Success records device fields, each wrong password counts down the remaining
 * tries, the account then locks, and an unknown user gets its own status. A second test reads the
 * raw request bytes: a little-endian length prefix followed by UTF-8 XML.
 */
package com.obvivex.emmsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Build;

import com.obvivex.emmsdk.component.net.request.EmmLoginRequest;
import com.obvivex.emmsdk.component.net.response.info.LoginResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import standin.EmmStandInServer;
import unnamed.DeviceIdManager;
import unnamed.EmmRequestTask;
import unnamed.LoginResultParser;
import unnamed.RequestParams;

/** The EMM login request, framed with its byte length, carried by HttpRequestTask to the EMM server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmmLoginRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the parameter map the request reads. flow_num_key "17" appears as FlowNum in the XML
     * and as flowNum in the request info.
     */
    private EmmLoginRequest request(String user, String password) {
        RequestParams params = new RequestParams();
        params.values.put("AuthType", 0);
        params.values.put("user_name_key", user);
        params.values.put("user_password_key", password);
        params.values.put("flow_num_key", "17");
        return new EmmLoginRequest(params, app);
    }

    private LoginResultInfo login(String url, String user, String password) {
        return new EmmRequestTask<>(request(user, password), new LoginResultParser()).send(url).getInfo();
    }

    @Test
    public void loginReportsTheDeviceAndCountsWrongPasswords() throws Exception {
        EmmStandInServer server = EmmStandInServer.get();
        server.addAccount("张三", "pw-1", true);
        LoginResultInfo ok = login(server.url(), "张三", "pw-1");
        assertEquals("0", ok.loginStatus);
        assertEquals("1", ok.forceModifyPwd);
        Map<String, String> device = server.device(DeviceIdManager.getInstance().getUdid());
        assertEquals(Build.VERSION.RELEASE, device.get("OSVersion"));
        assertEquals("Android", device.get("ClientOS"));

        // Five wrong passwords report 4, 3, 2, 1 and 0 tries left. After that even the right
        // password gives status 2 with lockDuration 300.
        for (int i = 4; i >= 0; i--) {
            assertEquals(String.valueOf(i), login(server.url(), "张三", "wrong").pwdRetryTimes);
        }
        LoginResultInfo locked = login(server.url(), "张三", "pw-1");
        assertEquals("2", locked.loginStatus);
        assertEquals("300", locked.lockDuration);
        assertEquals("3", login(server.url(), "nobody", "pw").loginStatus);
    }

    @Test
    public void requestBytesStartWithTheUtf8Length() {
        EmmLoginRequest request = request("张三", "pw");
        byte[] bytes = request.buildRequestBytes();
        // The first four bytes hold, little-endian, the byte count of what follows, and it must
        // count UTF-8 bytes. "张三" is 2 chars but 6 bytes, so a char count would come up short and
        // cut off the XML.
        int length = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
        assertEquals(bytes.length - 4, length);
        String xml = new String(bytes, 4, length, java.nio.charset.StandardCharsets.UTF_8);
        assertEquals(true, xml.contains("<UserName>张三</UserName>") && xml.contains("<FlowNum>17</FlowNum>"));
        assertEquals("17", request.buildRequestInfo().flowNum);
        assertEquals(EmmLoginRequest.FUNCTION_CODE, request.buildRequestInfo().functionCode);
    }
}
