package com.torroro.lionmoe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torroro.lionmoe.bean.HttpBeanAccountInfo;
import com.torroro.lionmoe.bean.HttpBeanUserInfo;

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
 * Runs each test against the replacement backend of stubs/, started once per JVM, with no session
 * (TestThisApplication gives each test a fresh EventBus).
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
        EventBus.getDefault().register(this);
        AppUtils.clearUserInfo(app);
        ApiClient.loggingOut = false;
        // the screen size MainActivity stores on start
        AppUtils.screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        AppUtils.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
    }

    @org.junit.After
    public void serverAnswersAgain() {
        backend.failing.clear();
    }

    @Subscribe
    public void onNotify(com.torroro.lionmoe.bean.EventNotify event) {
        notified.add(event.getType());
    }

    /** Runs the main looper until the condition holds (background HTTP calls post back to it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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

    /**
     * Clicks like a user: a second tap on the same view waits out the screens' one-second throttle
     * (with a margin: the throttle's timer thread runs late on a busy machine).
     */
    protected static void click(android.view.View view) {
        Long last = lastClicks.get(view);
        if (last != null && System.currentTimeMillis() - last < 1500) {
            try {
                Thread.sleep(1500 - (System.currentTimeMillis() - last));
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

    /** A user known to the backend, signed in on the app as a login would leave it. */
    protected Backend.User signIn(String phone) {
        Backend.User user = backend.user(phone);
        AppUtils.saveUserInfo(app, user.id, (String) backend.session(user).get("token"));
        return user;
    }

    /** Holds the user's member info and account from the server sticky, as MainActivity leaves them. */
    protected HttpBeanUserInfo holdUserInfo(Backend.User user) {
        HttpBeanUserInfo info = Utils.readValue(backend.gson.toJson(user.info), HttpBeanUserInfo.class);
        EventBus.getDefault().postSticky(info);
        EventBus.getDefault().postSticky(Utils.readValue(backend.gson.toJson(user.account), HttpBeanAccountInfo.class));
        return info;
    }

    /** Holds the account and folder beans as MainActivity posts them, from what the server holds. */
    protected void holdAccountAndFolders(Backend.User user) {
        EventBus.getDefault().postSticky(Utils.readValue(backend.gson.toJson(user.account),
                com.torroro.lionmoe.bean.HttpBeanAccountInfo.class));
        java.util.Map<String, Object> reply = new java.util.HashMap<>();
        reply.put("code", "0");
        reply.put("data", stub.PictureRoutes.folders(user));
        EventBus.getDefault().postSticky(Utils.readValue(backend.gson.toJson(reply),
                com.torroro.lionmoe.bean.HttpBeanCollection.class));
    }

    /** Drags the list down past the refresh distance and lets go, as a user pulls to refresh. */
    protected static void pullToRefresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 450; y += 30) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 50, 450, 0));
        // the spinner now shows; its listener runs when the spinner's view animation ends, which
        // needs drawing that Robolectric doesn't do, so the test calls it as that animation would
        try {
            Field listener = layout.getClass().getDeclaredField("mListener");
            listener.setAccessible(true);
            if (layout.isRefreshing()) {
                ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to its last row and lets the scroll settle there. */
    protected static void scrollToEnd(androidx.recyclerview.widget.RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * Follows the rows an adapter announces to its list, as RecyclerView takes them, from the
     * count it holds when watched: a change or removal past those rows is a fault, and so is a
     * count that no longer matches the adapter's.
     */
    protected static final class Announced extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
        private final androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter;
        private int rows;
        private final List<String> faults = new ArrayList<>();

        public Announced(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            this.rows = adapter.getItemCount();
            adapter.registerAdapterDataObserver(this);
        }

        @Override
        public void onChanged() {
            rows = adapter.getItemCount();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            if (start + count > rows) {
                faults.add("changed " + start + "+" + count + " of " + rows);
            }
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            if (start > rows) {
                faults.add("inserted at " + start + " of " + rows);
            }
            rows += count;
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            if (start + count > rows) {
                faults.add("removed " + start + "+" + count + " of " + rows);
            }
            rows -= count;
        }

        /** Fails unless every announcement fitted the rows and they are the adapter's count. */
        public void check() {
            org.junit.Assert.assertEquals(new ArrayList<String>(), faults);
            org.junit.Assert.assertEquals(adapter.getItemCount(), rows);
        }
    }

    /** Shows a tab's fragment in a plain host activity, as MainActivity's pager would. */
    protected static FragmentHostActivity showInHost(androidx.fragment.app.Fragment fragment) {
        FragmentHostActivity host = org.robolectric.Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The view of the dialog fragment shown under this tag, once it is up. */
    protected static android.view.View dialogView(androidx.fragment.app.FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        androidx.fragment.app.DialogFragment dialog =
                (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> dialog.getView() != null);
        return dialog.getView();
    }
}
