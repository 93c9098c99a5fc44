// Robolectric shadow for the second OFD engine's native library (libjniofdapi) behind
// com.dorvador.api.JniApi: its licence check (Init) refuses every licence, so the library is never
// initialised and hands out no document context (CreateApiContext gives 0); OfdApi then answers
// every document call as without a context.
package standin.ofdapi;

import com.dorvador.api.Result;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.dorvador.api.JniApi")
public class ShadowJniApi {
    static final int ERR_LICENSE = 7;

    @Implementation
    protected static Result Init(String initParam) {
        return new Result(ERR_LICENSE, "{\"message\":\"license refused\"}");
    }

    @Implementation
    protected static void Dispose() {
    }

    @Implementation
    protected long CreateApiContext() {
        return 0;
    }

    @Implementation
    protected void DestoryApiContext(long ctx) {
    }
}
