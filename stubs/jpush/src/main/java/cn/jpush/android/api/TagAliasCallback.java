// Stand-in for the JPush Android SDK, which no Maven registry serves: push is a cloud service
// that cannot be had here. Only the members the app uses.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Answer to an alias or tag request; responseCode 0 is success.
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
