/*
 * Drives the app as a user's phone would: it resets the cloud store, starts the local pay server
 * and points the app at it, then opens the launcher activity under Robolectric and keeps its own
 * stack of activity controllers. Every user action (tap, scroll, type, back, pass, js) ends in
 * settle, which runs the main looper, opens activities the app started, closes finished ones and
 * feeds page-load events to web views. screen then reads that state back as text, reporting
 * toasts, outside intents and log lines only once each, through counters and a cleared list.
 */
package com.welneza.jiankangyuan;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVOSCloud;
import com.welneza.jiankangyuan.app.AppConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import paybackend.PayBackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device the app runs on here: it starts the app from its launcher intent under Robolectric,
 * drives it as a user would, and describes the screen. The start command and the tests use it.
 */
public class Device {

    /**
     * Controllers of the open activities, oldest first; the last one is the screen on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Intents that could not be opened inside the app, kept until screen reports them once.
     */
    private final List<String> intents = new ArrayList<>();
    private PayBackendServer payServer;
    /**
     * These two counts say how many toasts and log lines screen has already shown; it reports only
     * the entries past them.
     */
    private int toastsSeen;
    private int logsSeen;
    /**
     * For each WebView, the url-and-reload key last reported to its client; weak keys let
     * discarded views drop out.
     */
    private final java.util.Map<WebView, String> pages = new java.util.WeakHashMap<>();

    /**
     * Starts the cloud store afresh from data (a JSON data file's text, or null for an empty store),
     * the stand-in pay server on a free port of this machine (AppConstant.BASE points at it), and
     * the app from its launcher intent.
     */
    public static Device start(Reader data) throws Exception {
        Device device = new Device();
        // Cleared before loading, so the data file's records make up the whole store.
        AVOSCloud.resetData();
        if (data != null) {
            AVOSCloud.loadData(data);
        }
        // Port 0 lets the server pick a free port, read back by getPort, and BASE is set before
        // the launch so the app's first requests go there.
        device.payServer = new PayBackendServer(0).start();
        AppConstant.BASE = "http://127.0.0.1:" + device.payServer.getPort() + "/";
        Application app = RuntimeEnvironment.getApplication();
        device.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        device.settle();
        return device;
    }

    /** Closes every screen of the app and stops the servers. */
    public void stop() {
        // Closes from the top down, the reverse of the order in which the screens opened, removing
        // each controller as it goes.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.remove(i);
            (i == stack.size() && !controller.get().isFinishing() ? controller.pause().stop() : controller).destroy();
        }
        payServer.stop();
    }

    public Activity top() {
        // Null once every activity has finished; screen reports that as the app having closed.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Taps the visible view whose id name or text is target (a showing dialog first). */
    public void tap(String target) {
        View view = find(target);
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent(); // a touch goes on to the clickable view around it (a list row)
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) { // a grid or list cell: its list reports the click
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
        } else {
            view.performClick();
        }
        settle();
    }

    /** Swipes the scrolling view target (a list, a scroll view) on by one screenful to show what follows. */
    public void scroll(String target) {
        View view = find(target);
        // Scrolls by the view's own height; a view not laid out yet has height 0 and stays put.
        view.scrollBy(0, view.getHeight());
        settle();
    }

    public void type(String target, String text) {
        ((EditText) find(target)).setText(text);
        settle();
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            // A showing dialog takes the back press before the activity does.
            dialog.onBackPressed();
        } else { // the back key: the activity's onKeyDown sees it first, then onBackPressed
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Lets ms milliseconds of the app's time pass (also in real time, for timers on RxJava's threads). */
    public void pass(long ms) {
        try {
            // Sleeping first lets timers on other threads run for real; idleFor then advances the
            // main looper's clock by the same span, so its delayed messages fall due.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
        settle();
    }

    /** Calls the bridge method of the web page on screen, as the page's script would. */
    public void js(String method, String arg) throws Exception {
        // Looks up the object the app registered under the script name IPC.
        Object bridge = shadowOf(webView()).getJavascriptInterface("IPC");
        Method call = bridge.getClass().getMethod(method, String.class);
        // Needed because a public method of a non-public class, such as an anonymous bridge,
        // cannot be called through reflection otherwise; any exception the method throws arrives
        // wrapped in InvocationTargetException.
        call.setAccessible(true);
        call.invoke(bridge, arg);
        settle();
    }

    public WebView webView() {
        for (View view : visibleViews(top().getWindow().getDecorView())) {
            if (view instanceof WebView) {
                return (WebView) view;
            }
        }
        throw new IllegalStateException("no web page on screen");
    }

    /** Saves a picture of the screen; it shows the app only where Robolectric's native graphics run. */
    public void shot(File png) throws Exception {
        View root = top().getWindow().getDecorView();
        // At least 1×1, since a bitmap of zero width or height cannot be created before the window
        // is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Runs what the main thread has due (and what the servers answer), opens started activities and closes finished ones. */
    public void settle() {
        // Eight rounds with a 25 ms pause each, about 200 ms in all, give answers from server
        // threads time to arrive and post back, and let a chain of up to eight activity starts
        // open one after another.
        for (int round = 0; round < 8; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // Drains every started intent; those that launch cannot open inside the app are
            // remembered for screen.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (!launch(next)) {
                    intents.add(next + (next.getData() == null ? "" : " " + next.getData())); // toString hides the data
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) { // a screen that finished under the top one closes too
                if (stack.get(i).get().isFinishing()) {
                    // Only the top screen is still running, so only it is paused and stopped
                    // before destroy; a screen lower down was already stopped when launch opened
                    // the next one over it.
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    (i == stack.size() ? gone.pause().stop() : gone).destroy();
                    // When the top one closes, the screen beneath it restarts and resumes, as on a
                    // device.
                    if (i == stack.size() && i > 0) {
                        stack.get(i - 1).restart().resume();
                    }
                }
            }
            if (top() != null) {
                // Checked every round, so a page loaded by work that just ran gets its events in
                // the same settle.
                loadPages(top().getWindow().getDecorView());
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The web engine: a page the app loads or reloads starts and finishes loading (its content
     * can't be had here), so the WebViewClient hears onPageStarted/onPageFinished as on a device.
     */
    private void loadPages(View view) {
        if (view instanceof WebView) {
            org.robolectric.shadows.ShadowWebView web = shadowOf((WebView) view);
            // The key joins the url and the reload count, so a new url or one more reload fires
            // the client once; put returns the old key, which doubles as the change test. Example:
            // after loadUrl(u) the key is "u 0"; a reload makes it "u 1", which differs from the
            // stored key, so the events fire again.
            String page = web.getLastLoadedUrl() + " " + web.getReloadInvocations();
            if (web.getLastLoadedUrl() != null && !web.wasDestroyCalled() && web.getWebViewClient() != null
                    && !page.equals(pages.put((WebView) view, page))) {
                web.getWebViewClient().onPageStarted((WebView) view, web.getLastLoadedUrl(), null);
                web.getWebViewClient().onPageFinished((WebView) view, web.getLastLoadedUrl());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return false;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return false;
        }
        if (!stack.isEmpty()) {
            // The screen being covered is paused and stopped, then setup creates, starts and
            // resumes the new one on top.
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        return true;
    }

    public Dialog dialog() {
        // Only the most recent dialog is looked at, and it counts only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String target) {
        Dialog dialog = dialog();
        // Looks in the showing dialog's window if there is one, else in the top activity's; the
        // first view in depth-first order whose id name or full text equals target wins.
        View root = dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        for (View view : visibleViews(root)) {
            if (target.equals(idName(view)) || view instanceof TextView && target.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new IllegalArgumentException("nothing on screen is called " + target);
    }

    private static List<View> visibleViews(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // An invisible or gone view is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    private static String idName(View view) {
        // Only ids in the app's own package, whose top byte is 0x7f, get a name: for example,
        // 0x7f0a0012 >>> 24 is 0x7f. Framework ids and generated ids stay unnamed.
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen: activity and fragments, views with their id names and texts, then what happened since the last look. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = top();
        out.append("activity: ").append(activity == null ? "none (the app has closed)" : activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            // Visible fragments follow the activity name, with each nested level after " > ".
            out.append(fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments()));
        }
        out.append('\n');
        if (activity != null) {
            Dialog dialog = dialog();
            describe(activity.getWindow().getDecorView(), out, "  ");
            if (dialog != null) {
                out.append("dialog:\n");
                describe(dialog.getWindow().getDecorView(), out, "  ");
            }
            // Also lists every visible WebView that has loaded a url, along with the last script
            // evaluated in it.
            for (View view : visibleViews(activity.getWindow().getDecorView())) {
                if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
                    out.append("web page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
                    String script = shadowOf((WebView) view).getLastEvaluatedJavascript();
                    if (script != null) {
                        out.append("web script: ").append(script).append('\n');
                    }
                }
            }
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            out.append("toast: ").append(textOf(toasts.get(toastsSeen))).append('\n');
        }
        for (String intent : intents) {
            out.append("started: ").append(intent).append('\n');
        }
        // Cleared so that each outside start is reported only once.
        intents.clear();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            // Keeps INFO and above, leaving out lines that begin with box-drawing characters, │
            // Thread: lines, and lines ending in a .java:number) location.
            if (item.type >= Log.INFO && !item.msg.matches("[┌├└].*|│ Thread: .*|.*\\.java:\\d+\\)")) {
                out.append("log: ").append(item.tag).append(": ").append(item.msg).append('\n');
            }
        }
        return out.toString();
    }

    private static String textOf(Toast toast) {
        try {
            // The toast's text sits in a private field of ShadowToast and is read by reflection; a
            // missing field gives an empty text.
            java.lang.reflect.Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(org.robolectric.shadow.api.Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }

    private static String fragments(List<Fragment> fragments) {
        StringBuilder out = new StringBuilder();
        for (Fragment fragment : fragments) {
            // A fragment counts only when it is added, not hidden, and its view is on screen; its
            // child fragments are appended right after it, so the result reads like " > A > B".
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null && fragment.getView().isShown()) {
                out.append(" > ").append(fragment.getClass().getSimpleName());
                out.append(fragments(fragment.getChildFragmentManager().getFragments()));
            }
        }
        return out.toString();
    }

    private static void describe(View root, StringBuilder out, String indent) {
        for (View view : visibleViews(root)) {
            String id = idName(view);
            // Text is trimmed and newlines become spaces, so each view takes one line.
            String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
            // Views with neither an id name nor text are left out.
            if (id == null && text.isEmpty()) {
                continue;
            }
            out.append(indent).append(id == null ? "-" : id);
            if (!text.isEmpty()) {
                out.append(" \"").append(text.replace("\n", " ")).append('"');
            }
            if (view.isSelected()) {
                out.append(" [selected]");
            }
            out.append('\n');
        }
    }
}
