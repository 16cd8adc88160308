/*
 * Checks two event paths. The first is the app's own observer registry, where observers implement
 * one of two interface names for the same Boolean notification and are reached under either name.
 * The second is greenrobot EventBus, where a bind event subclass reaches subscribers of its parent
 * type until they unregister. The static registry outlives each test, so observers are removed in
 * finally.
 */
package com.branelia.event;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.branelia.bus.WeChatBindEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventsDispatchTest {

    static class Recorder implements BooleanObserver10 {
        final List<Boolean> got = new ArrayList<>();

        @Override
        public void notify(Boolean data) {
            got.add(data);
        }
    }

    static class AliasRecorder implements LessonProgressEvent {
        final List<Boolean> got = new ArrayList<>();

        @Override
        public void notify(Boolean data) {
            got.add(data);
        }
    }

    @Test
    public void notifyReachesRegisteredObserversUnderEitherNameAndNotRemovedOnes() {
        Recorder registered = new Recorder();
        AliasRecorder alias = new AliasRecorder();
        Recorder removed = new Recorder();
        NotifyManager.addObserver(registered);
        NotifyManager.addObserver(alias);
        NotifyManager.addObserver(removed);
        NotifyManager.removeObserver(removed);
        try {
            // what SpeakFinishFragment posts under one name, screens registered under the other hear
            EventBus.post(LessonProgressEvent.class, true);
            NotifyManager.notifyObservers(BooleanObserver10.class, false);
            // a different observer's notification reaches neither
            NotifyManager.notifyObservers(BooleanObserver4.class, true);

            // Each recorder gets true from the post, then false from the notify; the removed one
            // hears nothing.
            assertEquals(List.of(true, false), registered.got);
            assertEquals(List.of(true, false), alias.got);
            assertEquals(List.of(), removed.got);
        } finally {
            NotifyManager.removeObserver(registered);
            NotifyManager.removeObserver(alias);
        }
    }

    public static class BindSubscriber {
        final List<WeChatBindEvent> got = new ArrayList<>();

        @Subscribe
        public void onEvent(WeChatBindEvent event) {
            got.add(event);
        }
    }

    @Test
    public void bindResultReachesSubscribersOfItsOtherNamesUntilUnregistered() {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        BindSubscriber subscriber = new BindSubscriber();
        bus.register(subscriber);
        // greenrobot's default bus delivers an event to subscribers of its supertypes, so
        // onEvent(WeChatBindEvent) receives this BindWeChatSuccessEvent. The post after unregister
        // must add nothing, leaving exactly one entry.
        bus.post(new BindWeChatSuccessEvent(true));
        bus.unregister(subscriber);
        bus.post(new BindWeChatSuccessEvent(false));

        assertEquals(1, subscriber.got.size());
        assertEquals(true, ((BindWeChatSuccessEvent) subscriber.got.get(0)).success);
    }
}
