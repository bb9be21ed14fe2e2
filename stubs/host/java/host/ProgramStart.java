/*
 * The start command's host program: runs the app in its host, Robolectric, the way a person starts it.
 * It starts the book server stand-in, lets Robolectric create the Application (BaseApplication, from the
 * manifest), starts SplashActivity and follows the program from screen to screen: it agrees to the privacy
 * dialog and, on the reading-taste guide, skips the choice. At each screen it prints what the screen shows;
 * the last screen it reaches is drawn to target/start-screen.png (NATIVE graphics mode).
 * Run it with the README's start command. It supplies none of the program's classes or layouts.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderen.business.launcher.R;
import com.obderen.business.launcher.ui.guide.GuideActivity;
import com.obderen.business.launcher.ui.splash.SplashActivity;
import com.obderen.business.launcher.widget.PrivacyAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import bookserver.BookServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws IOException {
        BookServer server = Host.startServer();
        System.out.println("[start] book server at " + server.url());
        try {
            Host.grantStartPermissions();
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (true) {
                settle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog instanceof PrivacyAgreementDialog && dialog.isShowing()) {
                    print("privacy dialog", dialog.getWindow().getDecorView());
                    dialog.findViewById(R.id.btn_agree_privacy).performClick();
                    settle();
                }
                print(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                if (screen instanceof GuideActivity) {
                    screen.findViewById(R.id.skip_choice).performClick();
                }
                Intent next = nextActivity();
                if (next == null) {
                    break;
                }
                System.out.println("[start] -> " + next.getComponent().getClassName());
                screen = Host.launch(next).get();
            }
            File png = draw(screen);
            System.out.println("[start] reached " + screen.getClass().getName() + ", drawn to " + png);
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the program's requests and timers run for a while.
     */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static Intent nextActivity() {
        Intent[] next = new Intent[1];
        try {
            Host.waitUntil("the next screen", () -> {
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            });
        } catch (AssertionError noMoreScreens) {
            return null;
        }
        return next[0];
    }

    private static void print(String title, View root) {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("[start] " + title + ":" + text);
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }

    private static File draw(Activity screen) throws IOException {
        View root = screen.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 360;
        int height = root.getHeight() > 0 ? root.getHeight() : 640;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsoluteFile();
    }
}
