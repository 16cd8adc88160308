/*
 * Brings the engine up through its listener and waits on a latch for the initialised callback. It
 * then builds a controller on the same engine path and feeds it 16000 zero bytes. Next it runs the
 * main looper so posted callbacks are delivered. Finally it checks from the recorded callback
 * names that the licence error and its error text arrived and that no result was accepted.
 */
package com.peldato.standalone.mobiletoolkit;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A recognition job with the speech engine's stand-in: the engine initialises and takes its
 * settings, and the recognition stops at the licence refusal, which reaches the listener through
 * the controller's licence-error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AmiRecognizerEngine.class)
public class StartSpeechLicenceTest {

    private static final String ENGINE = "AmiJEnglishDesktop16k_GloryMob/recognizer.xc";

    @Test
    public void recognitionEndsInTheLicenceError() throws Exception {
        // The Config annotation makes this class the application, so the cast holds.
        AmiRecognizerEngine engine = (AmiRecognizerEngine) RuntimeEnvironment.getApplication();
        // engineInitialized releases this latch; waiting up to 10 s keeps the test from depending
        // on whether the callback comes before or after initializeEngine returns.
        final CountDownLatch initialized = new CountDownLatch(1);
        engine.setListener(new EngineListener() {
            @Override
            public void engineInitialized() {
                initialized.countDown();
            }
        });
        engine.setLicenseFile("com.belbebex.guaeng.lic");
        engine.initializeEngine(AmiRecognizerEngine.INIT_RECGONITION, ENGINE);
        assertTrue(initialized.await(10, TimeUnit.SECONDS));
        assertTrue(engine.IsEngineInitialized(ENGINE));

        final List<String> calls = new ArrayList<String>();
        // The controller takes the listener in its constructor, so the listener must exist first;
        // this one-element array lets the listener's override reach the controller created
        // afterwards.
        final AmiAgencyViewController[] controller = new AmiAgencyViewController[1];
        AgencyListener listener = new AgencyListener(calls) {
            @Override
            public void licenseError() {
                // The base method records licenseError in calls before the job is cancelled.
                super.licenseError();
                controller[0].doCancelPeldaTo();
            }
        };
        controller[0] = new AmiAgencyViewController(engine, listener);
        controller[0].setRecognizerEngine(engine);
        controller[0].setLocalRecordPath(new File(engine.getFilesDir(), "record.pcm").getAbsolutePath());
        controller[0].setupPeldaTo(ENGINE, "com.peldato.standalone.mobiletoolkit.RECOGNIZE_SPEECH");

        controller[0].feed(new ByteArrayInputStream(new byte[16000]));
        // Runs what was posted to the main looper, so callbacks delivered there are recorded
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Passing calls.toString() as the message shows every recorded callback if a check fails.
        assertTrue(calls.toString(), calls.contains("licenseError"));
        // showError entries carry their text after the prefix, so this compares against the
        // client-error string from the resources.
        assertTrue(calls.toString(), calls.contains("showError:"
                + engine.getString(com.belbebex.guaeng.R.string.recognizerintent_err_client)));
        // indexOf gives -1 only when nbestResultAccepted never appears in the list.
        assertEquals(calls.toString(), -1, calls.indexOf("nbestResultAccepted"));
    }

    /**
     * A no-op base, so the test overrides only engineInitialized.
     */
    private static class EngineListener implements AmiRecognizerEngineListener {
        public void engineCopied() {
        }

        public void engineCopyFailed(Exception ex) {
        }

        public void engineInitialized() {
        }

        public void engineInitializeFailed(Exception ex) {
        }

        public void grammarLoaded() {
        }

        public void grammarLoadFailed(Exception ex) {
        }
    }

    /**
     * Appends the names of the callbacks the test checks to the shared list in arrival order; the
     * other callbacks do nothing, and both result handlers answer false.
     */
    private static class AgencyListener implements AmiAgencyViewListener {
        final List<String> calls;

        AgencyListener(List<String> calls) {
            this.calls = calls;
        }

        public void audioError() { calls.add("audioError"); }
        public void clientError() { calls.add("clientError"); }
        public void resumeFinished(Exception e) { }
        public boolean handleResultAccepted(String text) { return false; }
        public boolean handleResultRejected(String text) { return false; }
        public void nbestResultAccepted(ArrayList<String> textList) { calls.add("nbestResultAccepted"); }
        public void resultCreated() { }
        public void resultUpdated(String text) { }
        public void resultCanceled() { }
        public void volumeChanged(int vol) { }
        public void setupFinished() { calls.add("setupFinished"); }
        public void utteranceStarted() { }
        public void utteranceEnded() { }
        public void utteranceTooLong() { }
        public void utteranceTooLoud() { }
        public void utteranceOver() { }
        public void statusChanged(int status, String text) { }
        public void showError(String error) { calls.add("showError:" + error); }
        public void licenseError() { calls.add("licenseError"); }
    }
}
