/*
 * Drives RadioManager directly rather than through a screen. A listener on the default EventBus
 * records every String status posted, and the tests call playOrPause and then poll radioStatus
 * until it reaches the expected value. The listener is registered before each test and
 * unregistered after, so each test's event list holds only its own events.
 */
package com.ralnerix.RadioKhmerNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnerix.RadioKhmerNew.player.RadioManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** playOrPause's rules and the status strings the player posts through EventBus. */
public class PlayerTest extends AppTestBase {

    /**
     * EventBus picks subscribers by event type, so onEvent receives every String posted on the
     * default bus during the test, not only player statuses.
     */
    public static class Listener {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(String status) {
            events.add(status);
        }
    }

    private final Listener listener = new Listener();
    private RadioManager radio;

    @Before
    public void listen() {
        EventBus.getDefault().register(listener);
        radio = RadioManager.with(main);
    }

    @After
    public void stopListening() {
        // The default bus is shared by the whole process; a listener left registered would keep
        // collecting events after its test ends.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void samePausesAndResumesAnotherReplaces() {
        String one = Config.URL_SERVER + "stream/fm1055.mp3";
        String two = Config.URL_SERVER + "stream/fm987.mp3";
        radio.playOrPause(one);
        waitFor(() -> radio.radioStatus().equals("PlaybackStatus_PLAYING"));
        // Only the first and last events are fixed; any number of other statuses may fall between
        // LOADING and PLAYING.
        assertEquals("PlaybackStatus_LOADING", listener.events.get(0));
        assertEquals("PlaybackStatus_PLAYING", listener.events.get(listener.events.size() - 1));

        // Calling playOrPause again with the same URL toggles pause and resume, and after
        // resuming, playing() is still that URL.
        radio.playOrPause(one);
        waitFor(() -> radio.radioStatus().equals("PlaybackStatus_PAUSED"));
        radio.playOrPause(one);
        waitFor(() -> radio.radioStatus().equals("PlaybackStatus_PLAYING"));
        assertEquals(one, playing());

        // A different URL replaces the stream directly, with no pause needed first.
        radio.playOrPause(two);
        waitFor(() -> radio.radioStatus().equals("PlaybackStatus_PLAYING") && playing().equals(two));
    }

    @Test
    public void aLinkThatFailsPostsError() {
        // This file is not among those the data server serves, so it answers 404 and the player
        // must end in ERROR.
        radio.playOrPause(Config.URL_SERVER + "stream/none.mp3");
        waitFor(() -> radio.radioStatus().equals("PlaybackStatus_ERROR"));
        assertTrue(listener.events.contains("PlaybackStatus_ERROR"));
    }
}
