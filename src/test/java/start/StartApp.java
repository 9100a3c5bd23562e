/*
 * Starts the local server, points the app's base URL at it and launches the manifest's launcher
 * activity under Robolectric. It follows each activity that finishes to the one it started, until
 * an activity stays open. If an email property is set, it fills in and submits the login screen on
 * the way. Once the server has no requests in flight, it prints the visible text tree of the last
 * screen, and under native graphics it also saves a picture of that screen. The server is stopped
 * in a finally block whatever happens.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import server.ExhibitServer;

/**
 * The start command (README): starts the server stand-in, launches the manifest's launcher activity
 * under Robolectric, follows the activities it starts, and prints what the screen shows. With
 * -Dexhibit.email and -Dexhibit.password it logs in on the login screen with them and goes on to
 * the main screen. Under native graphics (-Drobolectric.graphicsMode=NATIVE, x86_64 only) it also
 * saves a picture of the screen as target/start-screen.png.
 * Not a test: surefire runs it only when named, `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose a free port, which start returns.
        int port = ExhibitServer.start(0);
        // The property is set before any activity is built, so the app's requests go to this
        // server.
        System.setProperty(API.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        String email = System.getProperty("exhibit.email");
        if (email != null) {
            SharePreferHelper.setSelectPage(3);
        }
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, PackageManager.MATCH_ALL).get(0);
            Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity activity = null;
            // The loop ends at the first activity that neither finishes nor logs in. That activity
            // is the one printed below.
            while (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                // Idling the main looper runs work the activity posted, such as a splash screen's
                // finish and its next start.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                System.out.println("== started " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
                intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
                // On the login screen the next intent comes from the login, not from finishing. It
                // replaces the null set just above.
                if (activity instanceof LoginActivity && email != null) {
                    System.out.println("== logging in as " + email);
                    ((EFPublicEditText) activity.findViewById(R.id.edit_phonenum)).getContentEditText().setText(email);
                    ((EFPublicEditText) activity.findViewById(R.id.edit_password)).getContentEditText()
                            .setText(System.getProperty("exhibit.password", ""));
                    Screens.tap(activity, R.id.cb_terms);
                    Screens.tap(activity, R.id.btn_next);
                    Activity login = activity;
                    // Logging in answers asynchronously. peek leaves the intent in place so it can
                    // be taken on the next line.
                    Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
                    intent = shadowOf(activity).getNextStartedActivity();
                }
            }
            // Waiting for no requests in flight means the printed screen shows loaded data, not
            // empty lists.
            Screens.waitFor(() -> ExhibitServer.busy() == 0);
            System.out.println("== the screen of " + activity.getClass().getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView(), "");
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                View screen = activity.getWindow().getDecorView();
                // The bitmap takes the decor view's laid-out size.
                Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(picture));
                try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                    // PNG is lossless, so the quality value of 100 has no effect.
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== picture saved: target/start-screen.png");
            } else {
                System.out.println("== no picture: native graphics are off (-Drobolectric.graphicsMode=NATIVE on x86_64)");
            }
        } finally {
            ExhibitServer.stop();
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE is skipped with its whole
     * subtree. A TextView prints its text, or its hint when the text is empty, with two more
     * spaces of indent per level, so a TextView two levels below the decor view prints after four
     * spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
