package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.data.API;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ExhibitServer;

/**
 * The start command (README): starts the server stand-in, launches the manifest's launcher activity
 * under Robolectric, follows the activities it starts, and prints what the screen shows.
 * Not a test: surefire runs it only when named, `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        int port = ExhibitServer.start(0);
        System.setProperty(API.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launcher, PackageManager.MATCH_ALL).get(0);
            Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity activity = null;
            while (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                System.out.println("== started " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
                intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
            }
            System.out.println("== the screen of " + activity.getClass().getSimpleName() + " shows:");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            ExhibitServer.stop();
        }
    }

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
