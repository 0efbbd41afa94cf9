// Stand-in for com.franmontiel.persistentcookiejar.ClearableCookieJar of PersistentCookieJar (not served by any registry).
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/** A CookieJar whose cookies can all be dropped at once. */
public interface ClearableCookieJar extends CookieJar {

    void clear();
}
