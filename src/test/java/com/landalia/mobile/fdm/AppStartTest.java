/*
 * Starts the app with nothing stored and checks where the first run ends. It must land on
 * LoginActivity, with the fragment tagged loginFragment and the login detail container present.
 * The stored IS_LOGOUT_REQUIRED value must be false and the user settings must report nobody
 * logged in.
 */
package com.landalia.mobile.fdm;

import android.app.Activity;
import android.widget.EditText;

import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.view.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunGoesFromSplashToLogin() {
        // startApp returns the activity the app settles on, and the instanceof check must pass
        // before that activity is cast to reach its fragment manager.
        Activity login = AppRunner.startApp();

        assertTrue(login instanceof LoginActivity);
        assertNotNull(((LoginActivity) login).getSupportFragmentManager().findFragmentByTag("loginFragment"));
        assertNotNull(login.findViewById(R.id.login_detail_container));
        // The first run forces a logout and records that it did.
        assertEquals(false, Hawk.get("IS_LOGOUT_REQUIRED"));
        assertFalse(UserSettings.getInstance(login).getLoggedInStatus());
    }
}
