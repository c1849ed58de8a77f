/*
 * Robolectric tests of GermanSpeechModule, reached through the launched host's React instance by
 * its registered name and driven through the shadow TextToSpeech engine. Each test completes the
 * engine's init by calling its OnInitListener by hand, and the init result decides whether calls
 * made before it are replayed or dropped.
 */
package com.midetra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.facebook.react.bridge.ReadableArray;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class GermanSpeechTest extends AppTest {
    private GermanSpeechModule speech;
    private TextToSpeech engine;
    private ShadowTextToSpeech spoken;

    @Before
    public void reachModuleThroughHost() throws Exception {
        launch();
        speech = (GermanSpeechModule) host().reactInstance.getNativeModule("GermanSpeech");
        engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        spoken = shadowOf(engine);
        // German is marked available so the shadow accepts Locale.GERMANY as the language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMANY);
    }

    private int engineRate() throws Exception {
        // The engine keeps its rate in the private mParams bundle, which is read by reflection;
        // setAccessible is needed to reach a private field.
        Field params = TextToSpeech.class.getDeclaredField("mParams");
        params.setAccessible(true);
        return ((Bundle) params.get(engine)).getInt(TextToSpeech.Engine.KEY_PARAM_RATE);
    }

    @Test
    public void callsBeforeReadyAreKeptAndSpokenOnSuccess() throws Exception {
        speech.speak("Hallo");
        speech.setRate(1.5);
        speech.speakAll(new ReadableArray("Guten Morgen", "Danke"));
        spoken.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.GERMANY, spoken.getCurrentLanguage());
        // A rate of 1.5 is stored as 150, a percentage, in the engine's parameters.
        assertEquals(150, engineRate());
        // Only the last speech call is replayed: the list replaces Hallo, and the last item is
        // queued behind the one before it.
        assertEquals(List.of("Guten Morgen", "Danke"), spoken.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, spoken.getQueueMode());
    }

    @Test
    public void failedInitSpeaksNothing() {
        speech.speak("Hallo");
        spoken.getOnInitListener().onInit(TextToSpeech.ERROR);
        // After a failed init, later calls are dropped as well.
        speech.speak("Danke");
        assertTrue(spoken.getSpokenTextList().isEmpty());
    }

    @Test
    public void readyEngineSpeaksFlushesQueuesAndStops() throws Exception {
        spoken.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        speech.speak("Hallo");
        assertEquals(TextToSpeech.QUEUE_FLUSH, spoken.getQueueMode());
        // The null item is skipped; speak flushed the queue, while the list's last item is added
        // behind the others.
        speech.speakAll(new ReadableArray("Guten Morgen", null, "Danke"));
        assertEquals(List.of("Hallo", "Guten Morgen", "Danke"), spoken.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, spoken.getQueueMode());
        speech.setRate(0.5);
        // 0.5 becomes 50 the same way 1.5 became 150.
        assertEquals(50, engineRate());
        speech.stop();
        assertTrue(spoken.isStopped());
    }

    @Test
    public void reloadShutsTheEngineDown() throws Exception {
        spoken.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        host().reload();
        // After the shutdown, setRate(2) would have stored 200, so reading 92 shows that the call
        // never reached the engine.
        assertTrue(spoken.isShutdown());
        speech.speak("Hallo");
        speech.setRate(2);
        assertTrue(spoken.getSpokenTextList().isEmpty());
        assertEquals(92, engineRate());
    }
}
