/*
 * Builds a Router navigation to the profile path, passing the id as the "userId" string, and
 * returns navigation's result.
 */
package unnamed;

import android.content.Context;

/**
 * Opens a user's profile page.
 */
public class UserProfileService {
    public boolean showProfile(Context context, String userId) {
        return Router.getInstance().build("/user/profile.html").withString("userId", userId).navigation(context);
    }
}
