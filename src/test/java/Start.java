/*
 * Runs one of the apps under Robolectric as if on a device. It resolves the start activity from a
 * system property or the default launcher and adds typed extras from -Dextra.* properties. It then
 * launches the activity and follows each activity it starts, for up to ten hops, keeping a back
 * stack that pauses, stops and destroys screens as Android would. After letting timers and
 * background threads run, it prints the visible texts of the top screen, writes a PNG of it, and
 * stops the backend.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test): mvn -q test -Dtest=Start#app. Starts the backend stand-in, points
 * movie.baseUrl / v3.baseUrl at it, launches the program's launcher activity (or -Dactivity=CLASS
 * with -Dextra.KEY=VALUE extras; VALUE int:5, long:5, bool:true for typed ones), follows the
 * activities it starts as Android would, runs the timers (-Dwait=MS per screen, default 6000), then
 * prints the texts of the screen and saves target/start-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void app() throws Exception {
        // Starts the all-in-one app at its welcome screen under the default application class.
        run("app", "com.torravik.movie.all.", "activity.WelcomeActivity");
    }

    @Test
    @Config(application = start.V3Host.class)
    public void v3() throws Exception {
        // Runs with start.V3Host as the application and opens the v3 splash screen.
        run("v3", "com.torravik.movie.yod_v3.", "activity.SplashActivity");
    }

    @Test
    public void demo() throws Exception {
        run("demo", "com.jalrivia.playerui.", "MainActivity");
    }

    static void run(String name, String pkg, String launcher) throws Exception {
        Backend backend = Backend.startAndPoint();
        String cls = System.getProperty("activity", launcher);
        Class<?> c = null;
        // Tries each name in turn and keeps the first that loads. For example,
        // -Dactivity=PlayerActivity in the app run tries com.torravik.movie.all.PlayerActivity,
        // then com.torravik.movie.all.activity.PlayerActivity, then PlayerActivity as a full name.
        for (String candidate : new String[] {pkg + cls, pkg + "activity." + cls, cls}) {
            try {
                c = c != null ? c : Class.forName(candidate);
            } catch (ClassNotFoundException e) {
                // the next form of the name
            }
        }
        if (c == null) {
            throw new ClassNotFoundException(cls);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                // Drops the "extra." prefix, so -Dextra.id=int:5 puts an int 5 under "id".
                putExtra(intent, key.substring(6), System.getProperty(key));
            }
        }
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(launch(intent));
        // Bounds the chain at ten followed launches, so screens that keep starting each other
        // still end.
        for (int hop = 0; hop < 10; hop++) {
            settle(Long.getLong("wait", 6000));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            boolean hasNext = next != null && next.getComponent() != null;
            // Pops finishing screens only while something will stay on top. The last screen stays
            // to be captured even if it finishes when nothing new started.
            while (!stack.isEmpty() && stack.peek().get().isFinishing() && (hasNext || stack.size() > 1)) {
                stack.pop().pause().stop().destroy();
            }
            if (!hasNext) {
                break;
            }
            if (!stack.isEmpty()) {
                // The screen being covered is paused and stopped but kept, as on Android's back
                // stack, so a later finish can return to it.
                stack.peek().pause().stop();
            }
            stack.push(launch(next));
        }
        // One more short settle lets the final screen lay out and draw before capture.
        settle(1000);
        Activity top = stack.peek().get();
        System.out.println("== " + top.getClass().getName());
        View decor = top.getWindow().getDecorView();
        printTexts(decor);
        // createBitmap rejects a zero width or height, so an unlaid-out decor still gives a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A run from the default launcher names the file after the run. A run with -Dactivity
        // names it after the top screen's class.
        String png = System.getProperty("activity") == null ? name : top.getClass().getSimpleName();
        File file = new File(System.getProperty("buildDir", "target"), "start-" + png + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views are laid out.
        return Robolectric.buildActivity(c, intent).setup();
    }

    /** Runs the main looper's tasks and timers for ms of clock time, letting background threads answer. */
    private static void settle(long ms) throws InterruptedException {
        // Each step advances the main looper's clock 100 ms and runs what falls due. The 20 ms
        // real sleep gives background threads time to post results. For example, the default 6000
        // takes 60 steps, about 1.2 s of real time.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A final idle runs tasks posted during the last sleep without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void putExtra(Intent intent, String key, String value) {
        // Prefixes choose the extra's type. For example, "long:5" is a long, and "bool:yes" gives
        // false under parseBoolean. Anything else, such as "int5", goes in as a String.
        if (value.startsWith("int:")) {
            intent.putExtra(key, Integer.parseInt(value.substring(4)));
        } else if (value.startsWith("long:")) {
            intent.putExtra(key, Long.parseLong(value.substring(5)));
        } else if (value.startsWith("bool:")) {
            intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
        } else {
            intent.putExtra(key, value);
        }
    }

    private static void printTexts(View v) {
        // A hidden view hides its whole subtree, so the walk stops there.
        if (!v.isShown()) {
            return;
        }
        // Prints only non-empty TextViews that have some area on screen, in depth-first child
        // order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
