// Stand-in for the maker's Doraemon framework (outside code): supplies an artifact registered
// under a name through Doraemon.registerArtifact.
package com.alibaba.doraemon;

import android.content.Context;

public interface ArtifactFetcher {
    Object getArtifact();

    void init(Context context);
}
