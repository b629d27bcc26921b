package io.android.kernel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.kernel.R;
import com.getkeepsafe.taptargetview.TapTargetView;

import io.android.kernel.SuperJNI;
import io.android.kernel.entity.UseData;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private static final int HIGHLIGHT = 0xFF888888;

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    // Starts the launcher activity of the manifest, as Android does
    private static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, launch).setup().get();
    }

    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int background(Activity screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static AlertDialog waitForAlert() throws InterruptedException {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void opensWithThePromptThenWithTheSavedVersionAfterARestart() throws Exception {
        Activity screen = start();
        assertEquals("Game：Please select game version", text(screen, R.id.Game_Server));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Game_Vng).getVisibility());

        screen.findViewById(R.id.Game_Vng).performClick();
        UseData.setGameServer(0); // a new process starts with nothing in memory
        screen = start();
        assertEquals("Game：com.vng.pubgmobile", text(screen, R.id.Game_Server));
        assertEquals(HIGHLIGHT, background(screen, R.id.Game_Vng));
    }

    @Test
    public void choosingAVersionSavesItAndHighlightsItAlone() throws Exception {
        Activity screen = start();
        screen.findViewById(R.id.Game_Global).performClick();
        screen.findViewById(R.id.Game_Korea).performClick();

        assertEquals(2, UseData.getGameServer());
        assertEquals("Game：com.pubg.krmobile", text(screen, R.id.Game_Server));
        assertEquals(2, userInfo().getInt("GameServer", 0));
        assertEquals("com.pubg.krmobile", userInfo().getString("GameText", ""));
        assertEquals(HIGHLIGHT, background(screen, R.id.Game_Korea));
        assertEquals(0, background(screen, R.id.Game_Global));
    }

    @Test
    public void hideEspIsSavedAndShownAfterARestart() throws Exception {
        Activity screen = start();
        screen.findViewById(R.id.HideESP).performClick();
        assertTrue(UseData.getHideESP());
        assertTrue(userInfo().getBoolean("HideVideo", false));

        UseData.setHideESP(false);
        assertTrue(((CheckBox) start().findViewById(R.id.HideESP)).isChecked());
    }

    @Test
    public void debugModeStaysHiddenWhileTheServerFlagIsNotTrue() throws Exception {
        userInfo().edit().putBoolean("DeBug_Mode", true).commit();
        Context context = RuntimeEnvironment.getApplication();
        Files.writeString(new File(context.getFilesDir(), "log.txt").toPath(), "log");

        Activity screen = start();
        assertEquals(View.GONE, screen.findViewById(R.id.DEBUG_MODE).getVisibility());
        assertEquals("Upload config", text(screen, R.id.ConfigUploadText));
    }

    @Test
    public void uploadConfigPutsConfigOnTheServerAndShowsEachTip() throws Exception {
        File kept = temporaryFolder.newFolder();
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/PrivateDataServer.java", "8765", kept.toString()).redirectErrorStream(true).start();
        Activity screen;
        try {
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            screen = start();
            Files.writeString(new File(screen.getFilesDir().getParentFile(), "Config.txt").toPath(), "aim=1");
            screen.findViewById(R.id.ConfigUpload).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() == 2);
        } finally {
            server.destroy();
            server.waitFor();
        }
        assertEquals("aim=1", Files.readString(new File(kept, "MenuConfig").toPath()));
        assertTrue(ShadowToast.showedToast("Config uploaded"));
        assertTrue(ShadowToast.showedToast("Config upload failed")); // no recoil ini here

        screen.findViewById(R.id.ConfigUpload).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == 4);
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Config upload failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadConfigShowsTheLicenceRefusal() throws Exception {
        start().findViewById(R.id.ConfigLoad).performClick();
        AlertDialog dialog = waitForAlert();
        assertEquals(SuperJNI.isExpire(), shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing()); // the wait dialog
    }

    @Test
    public void deleteConfigSaysWhenThereIsNone() throws Exception {
        start().findViewById(R.id.DeleteConfig).performClick();
        assertEquals("There is no config to delete", shadowOf(waitForAlert()).getMessage().toString());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing()); // the wait dialog
    }

    @Test
    public void tutorialWalksThroughFourStepsOnce() throws Exception {
        Activity screen = start();
        for (int target : new int[]{R.id.Game_ServerText, R.id.ConfigUploadText, R.id.ConfigLoadText, R.id.DeleteConfigText}) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tutorial(screen) != null);
            tap(tutorial(screen), screen.findViewById(target));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, userInfo().getInt("UserTutorialSetting", 0));

        Activity again = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tutorial(again));
    }

    private static TapTargetView tutorial(Activity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    // Touches the tutorial at the centre of its target
    private static void tap(TapTargetView tutorial, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
