/*
 * Builds the splash activity and checks that the application instance exists. It then advances the
 * main looper by three seconds so the splash countdown can start the next screen. Finally it
 * builds LoginActivity from that intent and checks that the login layout was inflated.
 */
package com.norlelor.zfdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlelor.zfdd.AppTestRunner;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class StartupTest {
    @Test
    public void splashCountdownOpensLogin() {
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertNotNull(NorleLorApplication.getInstance());
        // idleFor runs only tasks due within three seconds; a longer countdown would leave
        // getNextStartedActivity returning null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.zfdd_activity_login_user));
    }
}
