package com.dalvetix.remberpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user: the first launch through LockActivity, screens started from the
 * intents the app itself starts, results handed back to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Kept so subclasses can reach the LockActivity used by firstLaunch.
     */
    protected LockActivity lock;

    /** Runs ButterKnife's posted re-enable, so its static click switch is on for the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The intent may be null, which gives the activity a default one.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** First launch: sets the password in the dialog and returns the MainActivity it opens. */
    protected MainActivity firstLaunch(String password) {
        ActivityController<LockActivity> controller = Robolectric.buildActivity(LockActivity.class).setup();
        lock = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The password is entered twice, once and then again to confirm it.
        type(dialog, R.id.edt_create_pwd, password);
        dialog.findViewById(R.id.tv_ok).performClick();
        type(dialog, R.id.edt_create_pwd, password);
        dialog.findViewById(R.id.tv_ok).performClick();
        MainActivity main = startNext(lock, MainActivity.class);
        // Lock is torn down the way the system would after it has started main.
        controller.pause().stop().destroy();
        return main;
    }

    /** Starts the activity that {@code from} started last, checking its class. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent intent = nextStarted(from);
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The next activity intent started, passing over the permission request. */
    protected static Intent nextStarted(Activity from) {
        ShadowActivity.IntentForResult request = nextRequest(from);
        return request == null ? null : request.intent;
    }

    /** Robolectric keeps every start, with or without a result, in this one queue. */
    private static ShadowActivity.IntentForResult nextRequest(Activity from) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // An intent with no component is not a start of one of the app's screens, such as the
        // permission request, so it is skipped.
        while (request != null && request.intent.getComponent() == null) {
            request = shadowOf(from).getNextStartedActivityForResult();
        }
        return request;
    }

    /** Starts the activity that {@code from} started for a result. */
    protected static <T extends Activity> Child<T> startForResult(Activity from, Class<T> cls) {
        ShadowActivity.IntentForResult request = nextRequest(from);
        assertNotNull(request);
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        // The request intent is kept so the result can later be delivered against it.
        return new Child<>(from, request.intent, Robolectric.buildActivity(cls, request.intent).setup());
    }

    protected static class Child<T extends Activity> {
        final Activity parent;
        final Intent request;
        final ActivityController<T> controller;
        final T activity;

        Child(Activity parent, Intent request, ActivityController<T> controller) {
            this.parent = parent;
            this.request = request;
            this.controller = controller;
            this.activity = controller.get();
        }

        /** Hands the finished child's result to its parent and destroys it, as the system does. */
        void returnResult() {
            // Only a finished child has a result to hand back.
            assertTrue(activity.isFinishing());
            ShadowActivity child = shadowOf(activity);
            // The parent matches the result to its request through the intent it started with.
            shadowOf(parent).receiveResult(request, child.getResultCode(), child.getResultIntent());
            controller.pause().stop().destroy();
        }
    }

    /** Adds an account through AddActivity, started from the main screen's first FAB. */
    protected static void addAccount(MainActivity main, String title, String account, String password, boolean fav) {
        main.fabAddNormal.performClick();
        // Idles after the FAB click so the posted start is in the queue.
        ShadowLooper.idleMainLooper();
        Child<AddActivity> add = startForResult(main, AddActivity.class);
        add.activity.medtItemTitle.setText(title);
        add.activity.medtItemAccount.setText(account);
        add.activity.medtItemPwd.setText(password);
        add.activity.cbFav.setChecked(fav);
        shadowOf(add.activity).clickMenuItem(R.id.action_single);
        add.returnResult();
    }

    /** Opens the drawer and taps one of its items. */
    protected static void drawerItem(MainActivity main, String title) {
        main.drawer.openDrawer(Gravity.START);
        clickText(main.navigationView, title);
    }

    protected static void type(Object root, int id, String text) {
        // The root may be an Activity, a Dialog or a View. Anything else fails the cast to View.
        TextView view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        view.setText(text);
    }

    protected static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of all visible TextViews under root, in order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with all its children. The walk is
        // depth-first, so texts come in layout order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Finds the visible TextView showing text and clicks the nearest clickable view holding it. */
    protected static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs to the nearest ancestor with a click listener. It fails if no ancestor has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs work the click posted, such as a started screen or a closing dialog.
        ShadowLooper.idleMainLooper();
    }

    protected static TextView find(View view, String text) {
        // Returns the first visible match in depth-first order, or null if there is none.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
