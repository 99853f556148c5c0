package com.torroro.lionmoe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.Utils;
import app.util2.ApiClient;
import app.util2.AppUtils;
import stub.Backend;

/**
 * Runs each test against the replacement backend of stubs/, started once per JVM, with a fresh
 * EventBus and no session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected static Backend backend;
    protected Application app;
    /** Every EventNotify type posted during the test, in order. */
    protected final List<Integer> notified = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Before
    public void freshState() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // EventBus keeps its default instance in a static field, while each test has a new app
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        EventBus.getDefault().register(this);
        AppUtils.clearUserInfo(app);
        ApiClient.loggingOut = false;
    }

    @Subscribe
    public void onNotify(com.torroro.lionmoe.bean.EventNotify event) {
        notified.add(event.getType());
    }

    /** Runs the main looper until the condition holds (background HTTP calls post back to it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    private static final java.util.Map<android.view.View, Long> lastClicks = new java.util.WeakHashMap<>();

    /** Clicks like a user: a second tap on the same view waits out the screens' one-second throttle. */
    protected static void click(android.view.View view) {
        Long last = lastClicks.get(view);
        if (last != null && System.currentTimeMillis() - last < 1100) {
            try {
                Thread.sleep(1100 - (System.currentTimeMillis() - last));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastClicks.put(view, System.currentTimeMillis());
        view.performClick();
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Shows the fragment in a plain activity of the test's own, sized as MainActivity sizes its pages. */
    protected static <F extends androidx.fragment.app.Fragment> F show(F fragment) {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> host =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class);
        host.get().setTheme(R.style.Theme_Lionmoe);
        host.setup();
        AppUtils.screenWidth = host.get().getResources().getDisplayMetrics().widthPixels;
        AppUtils.screenHeight = host.get().getResources().getDisplayMetrics().heightPixels;
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Holds the member info the server has for the user, sticky, as MainActivity does. */
    protected static void holdUserInfo(Backend.User user) {
        EventBus.getDefault().postSticky(Utils.readValue(backend.gson.toJson(user.info), com.torroro.lionmoe.bean.HttpBeanUserInfo.class));
    }

    /** Holds the account the server has for the user, sticky, as MainActivity does. */
    protected static void holdAccount(Backend.User user) {
        EventBus.getDefault().postSticky(Utils.readValue(backend.gson.toJson(user.account), com.torroro.lionmoe.bean.HttpBeanAccountInfo.class));
    }

    /** A user known to the backend, signed in on the app as a login would leave it. */
    protected Backend.User signIn(String phone) {
        Backend.User user = backend.user(phone);
        AppUtils.saveUserInfo(app, user.id, (String) backend.session(user).get("token"));
        return user;
    }
}
