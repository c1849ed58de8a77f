/*
 * Exposes German text-to-speech to React Native under the name "GermanSpeech". The constructor
 * starts a TextToSpeech engine, and phrases requested before the engine reports initialization
 * wait in a pending list. Once init succeeds, the waiting phrases are replayed and later requests
 * go straight to the engine. The init callback and the synchronized bridge methods lock on the
 * module, which guards pending and ready. Calls to speak, speakAll and stop first drop any phrases
 * still waiting.
 */
package com.midetra;

import android.speech.tts.TextToSpeech;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ValuePair;

public final class GermanSpeechModule extends ReactContextBaseJavaModule {

  /**
   * Set to null by invalidate, so every use checks for null before touching the engine.
   */
  private TextToSpeech tts;
  /**
   * Kept on the module so a rate set before the engine is ready is still applied in onEngineInit.
   */
  private float rate = 0.92f;
  private boolean ready;
  /**
   * Each entry holds a phrase and its append flag, in request order.
   */
  private final List<ValuePair> pending = new ArrayList<ValuePair>();

  public GermanSpeechModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.tts = new TextToSpeech(reactContext.getApplicationContext(), new TextToSpeech.OnInitListener() {
      public void onInit(int status) { synchronized (GermanSpeechModule.this) { onEngineInit(GermanSpeechModule.this, status); } }
    });
  }

  /**
   * Runs under the module lock from the init callback. If init fails, ready stays false, so later
   * requests keep collecting in pending.
   */
  private static void onEngineInit(GermanSpeechModule module, int status) {
    if (status == TextToSpeech.SUCCESS) {
      if (module.tts != null) { module.tts.setLanguage(Locale.GERMANY); }
      if (module.tts != null) { module.tts.setSpeechRate(module.rate); }
      module.ready = true;
      // phrases requested before the engine was ready
      Iterator<ValuePair> it = module.pending.iterator();
      while (it.hasNext()) {
        ValuePair pair = it.next();
        module.say((String) pair.first, ((Boolean) pair.second).booleanValue());
      }
    }
    // Clearing after the replay keeps phrases from playing twice. It also runs on failure, so
    // waiting phrases are discarded.
    module.pending.clear();
  }

  private void enqueue(String phrase, boolean append) {
    if (this.ready) {
      this.say(phrase, append);
    } else {
      this.pending.add(new ValuePair(phrase, append));
    }
  }

  private void say(String phrase, boolean append) {
    TextToSpeech speaker = this.tts;
    if (speaker != null) {
      // The utterance id is the phrase's hash code, so identical phrases share an id. QUEUE_FLUSH
      // cuts off whatever is playing, and QUEUE_ADD plays after it.
      speaker.speak(phrase, append ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH, null, String.valueOf(phrase.hashCode()));
    }
  }

  @Override public String getName() {
    return "GermanSpeech";
  }

  @Override public void invalidate() {
    if (this.tts != null) { this.tts.shutdown(); }
    this.tts = null;
    super.invalidate();
  }

  @ReactMethod
  public final void setRate(double value) {
    this.rate = (float) value;
    if (this.tts != null) { this.tts.setSpeechRate((float) value); }
  }

  @ReactMethod
  public final synchronized void speak(String text) {
    // A new single-phrase request replaces any older phrases that have not played yet.
    this.pending.clear();
    this.enqueue(text, false);
  }

  @ReactMethod
  public final synchronized void speakAll(ReadableArray phrases) {
    this.pending.clear();
    int count = phrases.size();
    for (int i = 0; i < count; i++) {
      String phrase = phrases.getString(i);
      if (phrase != null) {
        // the first phrase replaces what is playing, the rest are queued after it
        this.enqueue(phrase, i > 0);
      }
    }
  }

  @ReactMethod
  public final synchronized void stop() {
    this.pending.clear();
    if (this.tts != null) { this.tts.stop(); }
  }
}
