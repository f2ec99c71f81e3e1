// Stand-in for the JPush Android client (cn.jpush.android.api): Maven Central serves only JPush's server-side
// REST client, not the Android SDK. With no push server here, the client keeps the alias and tags it is given in
// the SharedPreferences file "jpush_stub" (keys "alias" and "tags"); an empty alias or empty tag set clears it.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stub";

    private static boolean sDebug;

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }

    /** Starts the client: it reports the alias and tags kept from an earlier run. */
    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sDebug) {
            Log.d(TAG, "init alias=" + sp.getString("alias", null) + " tags=" + sp.getStringSet("tags", null));
        }
    }

    /** A null alias or null tags leave that value as it is. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (alias != null) {
            if (alias.isEmpty()) {
                editor.remove("alias");
            } else {
                editor.putString("alias", alias);
            }
        }
        if (tags != null) {
            if (tags.isEmpty()) {
                editor.remove("tags");
            } else {
                editor.putStringSet("tags", new HashSet<>(tags));
            }
        }
        editor.apply();
        if (sDebug) {
            Log.d(TAG, "setAliasAndTags alias=" + alias + " tags=" + tags);
        }
    }
}
