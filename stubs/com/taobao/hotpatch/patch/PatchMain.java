// Plain stand-in for the maker's hot-patch runtime (it patches ART): runtime hooking is never
// available here, so canHook answers an unsuccessful PatchResult.
package com.taobao.hotpatch.patch;

import android.content.Context;

public class PatchMain {
    public static Object canHook(Context context) {
        return new PatchResult(false);
    }
}
