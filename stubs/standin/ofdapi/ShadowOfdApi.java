// Robolectric shadow for com.dorvador.api.OfdApi's library load: the second OFD engine's native
// library is the shadows in standin.ofdapi, so there is nothing to load.
package standin.ofdapi;

import com.dorvador.api.OfdApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OfdApi.class)
public class ShadowOfdApi {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
