package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The app's start under Robolectric, its host here. Robolectric creates MyApplication from the
 * manifest and MainActivity through create, start and resume; asked for permissions, Launched
 * grants them as a user who taps Allow, then pauses and resumes the activity as Android does after
 * that dialog. Then this plays the game script's part: each line of the file named by -Dcalls is
 * a JSON array, a JSBridge method's name and its arguments, or one of "@pause", "@resume",
 * "@destroy".
 * After each line it runs the main looper for a second and prints what the screen and the device
 * show when that changed; with -Drobolectric.logging=stdout the log prints as it comes.
 */
public class Start extends Launched {
    private String mLast = "";

    @Test
    public void run() throws Exception {
        print(activity);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            JSONArray call = new JSONArray(line);
            switch (call.getString(0)) {
                case "@pause": controller.pause(); break;
                case "@resume": controller.resume(); break;
                case "@destroy": controller.destroy(); break;
                default: invoke(call);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(activity);
        }
    }

    /** Calls the JSBridge method of the line's name with its arguments, as the script bridge does. */
    private static void invoke(JSONArray call) throws Exception {
        for (Method method : JSBridge.class.getMethods()) {
            if (method.getName().equals(call.getString(0)) && method.getParameterCount() == call.length() - 1) {
                Object[] args = new Object[method.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Object value = call.get(i + 1);
                    args[i] = method.getParameterTypes()[i] == double.class ? ((Number) value).doubleValue() : value;
                }
                method.invoke(null, args);
                return;
            }
        }
        throw new IllegalArgumentException("JSBridge has no such method: " + call);
    }

    private void print(Activity activity) {
        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), "  ", screen);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                screen.append("  over it, ").append(dialog.getClass().getSimpleName()).append(":\n");
                describe(dialog.getWindow().getDecorView(), "    ", screen);
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        screen.append("  device: vibrated ").append(shadowOf(vibrator).getMilliseconds())
                .append(" ms, music volume ").append(audio.getStreamVolume(AudioManager.STREAM_MUSIC))
                .append(", toast ").append(ShadowToast.getTextOfLatestToast())
                .append(activity.isFinishing() ? ", activity finishing" : "")
                .append(activity.isDestroyed() ? ", activity destroyed" : "").append('\n');
        if (!screen.toString().equals(mLast)) {
            mLast = screen.toString();
            System.out.print("screen:\n" + mLast);
        }
    }

    /** One line a visible view: its class, text and colours. */
    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append(" \"").append(text.getText()).append("\" text #")
                    .append(Integer.toHexString(text.getCurrentTextColor()));
        }
        if (view.getBackground() instanceof ColorDrawable) {
            out.append(" background #").append(Integer.toHexString(((ColorDrawable) view.getBackground()).getColor()));
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
