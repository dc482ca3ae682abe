/*
 * Stand-in for the TV and its remote control: boots the app under Robolectric from its launcher
 * activity, through the manifest and Hilt as a TV would, then reads remote-control keys from
 * standard input, one per line, and prints the screen after each line.
 *
 * Lines: UP DOWN LEFT RIGHT OK BACK HOME MENU, a digit 0-9, KEY <code> (any key code), TYPE <text>
 * (into the focused field), WAIT <ms> (lets that much time pass), NET OFF / NET ON (the network),
 * TOUCH <view id> (a finger down and up on that view, if it shows).
 * The screen: the navigation destination, the focused view's id, the visible texts in order (list
 * rows included), then new toasts, the dialogs that show and the activities the app starts (such
 * as the package installer). Media given to a VideoView plays to
 * its end after its length (CLIP_MS). System properties: server.url (the stand-in server),
 * run.offline=true (start with the network down), run.device (this TV's device id, default
 * tv-livingroom, which the stand-in's catalogue knows).
 */
package harness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceManager;

import com.rediflixlive.R;
import com.welvania.iptv.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RunHarness {
    /** How long every clip plays on this stand-in device. */
    public static final int CLIP_MS = 3000;
    private static final PrintStream OUT = System.out;

    private ActivityController<MainActivity> controller;
    private int toastsSeen;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(RunHarness.class);
        result.getFailures().forEach(f -> OUT.println("harness failure: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Lets media of any source play as a clip of CLIP_MS. */
    public static void installMediaPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
    }

    /** Points the app at the stand-in server before anything asks for a service. */
    public static void pointAtServer(String url) {
        if (url != null) {
            Context app = RuntimeEnvironment.getApplication();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", url).commit();
        }
    }

    /** Gives this TV the device id [id] (ANDROID_ID), before anything asks for DeviceInfo. */
    public static void device(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Takes the network down or brings it back. */
    @SuppressWarnings("deprecation")
    public static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
    }

    /** Runs what is due on the main thread and gives background work (network, database) time to answer. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets [ms] of device time pass, in steps, so that timers and background answers interleave. */
    public static void waitFor(long ms) {
        long step = 100;
        for (long done = 0; done < ms; done += step) {
            playVideos();
            ShadowLooper.idleMainLooper(Math.min(step, ms - done), java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
            playVideos();
        }
    }

    private static final Map<VideoView, Long> PLAYING = new WeakHashMap<>();

    /** The TV's video playback: a VideoView that was started reaches its end CLIP_MS later. */
    public static void playVideos() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) playVideos(windows.getRootView(name));
    }

    private static void playVideos(View view) {
        if (view instanceof VideoView) {
            VideoView video = (VideoView) view;
            ShadowVideoView shadow = shadowOf(video);
            if (shadow.getCurrentVideoState() != ShadowVideoView.START) {
                PLAYING.remove(video);
                return;
            }
            long now = SystemClock.uptimeMillis();
            Long started = PLAYING.putIfAbsent(video, now);
            if (started != null && now - started >= CLIP_MS) {
                video.stopPlayback();
                if (shadow.getOnCompletionListener() != null) shadow.getOnCompletionListener().onCompletion(null);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) playVideos(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Presses and releases [keyCode] on the activity, as the remote does. */
    public static void press(Activity activity, int keyCode) {
        long now = SystemClock.uptimeMillis();
        Dialog dialog = topDialog();
        if (dialog != null) { // a shown dialog's window has the remote's keys, as on a TV
            boolean handled = dialog.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
            if (!handled) moveFocus(dialog.getWindow(), keyCode);
            dialog.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        } else {
            boolean handled = activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
            if (!handled) moveFocus(activity.getWindow(), keyCode);
            activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        }
        settle();
    }

    /** A finger down and up on the view of id [name] where it shows, as the TV's touch screen gives them. */
    private static void touch(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
        if (view == null || !view.isShown()) {
            OUT.println("  (TOUCH " + name + ": no such view on screen)");
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** The dialog shown last that is still showing, if any. */
    public static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).getWindow() != null) return shown.get(i);
        }
        return null;
    }

    /** An arrow no view took moves the focus to the next view that way, or where none has it to the first, as the TV's window does. */
    private static void moveFocus(Window window, int keyCode) {
        int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: direction = View.FOCUS_UP; break;
            case KeyEvent.KEYCODE_DPAD_DOWN: direction = View.FOCUS_DOWN; break;
            case KeyEvent.KEYCODE_DPAD_LEFT: direction = View.FOCUS_LEFT; break;
            case KeyEvent.KEYCODE_DPAD_RIGHT: direction = View.FOCUS_RIGHT; break;
            default: return;
        }
        View focus = window.getCurrentFocus();
        if (focus == null) { window.getDecorView().restoreDefaultFocus(); return; }
        View next = focus.focusSearch(direction);
        if (next != null) next.requestFocus(direction);
    }

    @Test
    public void run() throws Exception {
        installMediaPlayer();
        pointAtServer(System.getProperty("server.url"));
        device(System.getProperty("run.device", "tv-livingroom"));
        network(!Boolean.getBoolean("run.offline"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        settle();
        print("START");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (!apply(line)) {
                OUT.println("> " + line + "\n  (unknown input; keys: UP DOWN LEFT RIGHT OK BACK HOME MENU 0-9, KEY n, TYPE text, WAIT ms, NET OFF|ON, TOUCH id)");
                continue;
            }
            print(line);
            if (controller.get().isFinishing()) {
                OUT.println("(the app closed)");
                OUT.flush();
                controller.pause().stop(); // MainActivity.onStop ends the process
                return;
            }
        }
    }

    private boolean apply(String line) {
        Activity activity = controller.get();
        String[] parts = line.split("\\s+", 2);
        String word = parts[0].toUpperCase();
        String rest = parts.length > 1 ? parts[1] : "";
        switch (word) {
            case "UP": press(activity, KeyEvent.KEYCODE_DPAD_UP); return true;
            case "DOWN": press(activity, KeyEvent.KEYCODE_DPAD_DOWN); return true;
            case "LEFT": press(activity, KeyEvent.KEYCODE_DPAD_LEFT); return true;
            case "RIGHT": press(activity, KeyEvent.KEYCODE_DPAD_RIGHT); return true;
            case "OK": press(activity, KeyEvent.KEYCODE_DPAD_CENTER); return true;
            case "BACK": press(activity, KeyEvent.KEYCODE_BACK); return true;
            case "MENU": press(activity, KeyEvent.KEYCODE_MENU); return true;
            case "HOME":
                press(activity, KeyEvent.KEYCODE_HOME);
                if (!activity.isFinishing()) {
                    print(line);
                    OUT.println("(the app went to the background and closed)");
                    OUT.flush();
                    controller.pause().stop(); // MainActivity.onStop ends the process
                }
                return true;
            case "KEY": press(activity, Integer.parseInt(rest.trim())); return true;
            case "WAIT": waitFor(Long.parseLong(rest.trim())); return true;
            case "NET": network(rest.trim().equalsIgnoreCase("ON")); settle(); return true;
            case "TOUCH": touch(activity, rest.trim()); return true;
            case "TYPE":
                View focus = topDialog() != null ? topDialog().getCurrentFocus() : activity.getWindow().getCurrentFocus();
                if (focus instanceof EditText) ((EditText) focus).append(rest);
                settle();
                return true;
            default:
                if (word.length() == 1 && Character.isDigit(word.charAt(0))) {
                    press(activity, KeyEvent.KEYCODE_0 + (word.charAt(0) - '0'));
                    return true;
                }
                return false;
        }
    }

    private void print(String line) {
        Activity activity = controller.get();
        StringBuilder sb = new StringBuilder("> ").append(line).append('\n');
        sb.append("  screen: ").append(destination(activity));
        View focus = topDialog() != null ? topDialog().getCurrentFocus() : activity.getWindow().getCurrentFocus();
        sb.append("  focus: ").append(focus == null ? "-" : idName(focus)).append('\n');
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String t : texts) sb.append("  | ").append(t).append('\n');
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        if (toasts.size() > toastsSeen) sb.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        toastsSeen = toasts.size();
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) sb.append("  started: ").append(started).append('\n');
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            List<String> dialogTexts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            sb.append("  dialog: ").append(String.join(" | ", dialogTexts)).append('\n');
        }
        OUT.print(sb);
        OUT.flush();
    }

    private static String destination(Activity activity) {
        if (!(activity instanceof androidx.fragment.app.FragmentActivity)) return "-";
        Fragment host = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        if (!(host instanceof NavHostFragment)) return "-";
        NavDestination current = ((NavHostFragment) host).getNavController().getCurrentDestination();
        if (current == null) return "-";
        try {
            return activity.getResources().getResourceEntryName(current.getId());
        } catch (RuntimeException e) {
            return String.valueOf(current.getId());
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return view.getClass().getSimpleName();
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
