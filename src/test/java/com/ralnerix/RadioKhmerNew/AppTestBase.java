package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.ralnerix.RadioKhmerNew.activities.ActivityBCNE;
import com.ralnerix.RadioKhmerNew.activities.MainActivity;
import com.ralnerix.RadioKhmerNew.player.RadioManager;
import com.ralnerix.RadioKhmerNew.player.RadioService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import stubserver.DataServer;

/**
 * The host's part for every test: the stand-in data server, RadioService bound for bindService,
 * a fake audio/mpeg decoder, and helpers that open screens as the app starts them and wait for
 * the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static DataServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<RadioService> serviceController;
    protected MainActivity main;

    @Before
    public void setUpHost() throws Exception {
        if (server == null) {
            server = DataServer.start(0);
        }
        Config.URL_SERVER = server.baseUrl();
        resetStatic(RadioManager.class, "instance");
        resetStatic(RadioManager.class, "service");

        Application app = RuntimeEnvironment.getApplication();
        serviceController = Robolectric.buildService(RadioService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class),
                serviceController.get().onBind(null));
        MediaCodecUtil.clearDecoderInfoCache();
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("fake.mp3.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 44100, 1)).build())
                .build());
        main = open(MainActivity.class, new Intent());
        idle();
    }

    @After
    public void tearDownHost() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        serviceController.destroy();
        MediaCodecUtil.clearDecoderInfoCache();
    }

    private static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Ends a screen as the system does once it has finished: pause, stop, destroy. */
    protected void close(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                opened.remove(controller);
                return;
            }
        }
    }

    /**
     * Opens another screen of first's kind with the extras of other, whose rows differ, and checks
     * that first still draws its own rows, the first and the last.
     */
    protected void secondScreenLeavesTheFirstItsRows(Activity first, Intent other, int listId, int textId) {
        int count = rows(first, listId).getCount();
        String top = rowText(first, listId, 0, textId);
        String last = rowText(first, listId, count - 1, textId);
        rows(open(first.getClass(), other), listId);
        assertEquals(top, rowText(first, listId, 0, textId));
        assertEquals(last, rowText(first, listId, count - 1, textId));
    }

    /** Opens the screen that from started last, checking that it is of the given type. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Taps button buttonId of screen, which starts picker for a result; taps row position of the
     * picker's list listId and gives the picker's result back to screen. Returns the picker.
     */
    protected <T extends Activity> T pick(Activity screen, int buttonId, Class<T> picker, int listId, int position) {
        screen.findViewById(buttonId).performClick();
        T chooser = next(screen, picker);
        click(chooser, listId, position);
        assertTrue(chooser.isFinishing());
        shadowOf(screen).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
        return chooser;
    }

    /** Taps row position of the section list of MainActivity and opens the screen it starts. */
    protected <T extends Activity> T openSection(int position, Class<T> type) {
        click(main, R.id.activity_main, position);
        return next(main, type);
    }

    /** Category row of the main screen (1..6) -> the screen its ballot row starts. */
    protected <T extends Activity> T ballot(int category, int row, Class<T> type) {
        ActivityBCNE ballots = openSection(5 + category, ActivityBCNE.class);
        click(ballots, R.id.activity_bcne, row);
        return next(ballots, type);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in small steps, giving network and player threads time, until done. */
    protected static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the list listId of the activity has its adapter, and returns it. */
    protected static ListAdapter rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    /** Taps a row as the user does: the list's own click listener gets the row's view. */
    protected static void click(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        ListAdapter adapter = rows(activity, listId);
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        idle();
    }

    /** The text of view textId in the row at position, as the adapter draws it. */
    protected static String rowText(Activity activity, int listId, int position, int textId) {
        ListView list = activity.findViewById(listId);
        return ((TextView) rows(activity, listId).getView(position, null, list).findViewById(textId)).getText().toString();
    }

    /** The request Glide made for the image of the row at position; it names its model. */
    protected static String rowImage(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        View row = rows(activity, listId).getView(position, null, list);
        return String.valueOf(row.findViewById(R.id.img).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    protected static String text(Activity activity, int textId) {
        return ((TextView) activity.findViewById(textId)).getText().toString();
    }

    protected static boolean shown(Activity activity, int viewId) {
        return activity.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    protected static String status() {
        return RadioManager.getService() == null ? "" : RadioManager.getService().getStatus();
    }

    /** The url the player holds now. */
    protected static String playing() {
        return RadioManager.getService().exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
