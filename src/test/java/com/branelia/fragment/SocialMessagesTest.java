package com.branelia.fragment;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbebex.guaeng.R;
import com.branelia.library.MassageCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The message center's message list on the stand-in server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialMessagesTest extends StandInTestBase {

    @Before
    public void signInAsLily() {
        // the app's own sign-in: the legacy commands (GroupApi…) carry the account's user id and token
        signIn("13800000001", "abc123");
    }

    @Test
    public void messageCenterCommentTabListsMessagesSentToMe() throws Exception {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MassageCenterActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MassageCenterActivity.class.getName(), intent.getComponent().getClassName());
        MassageCenterActivity center = Robolectric.buildActivity(MassageCenterActivity.class, intent).setup().get();

        center.findViewById(R.id.comment_layout).performClick();
        waitFor(() -> center.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof CommentListFragment);
        CommentListFragment list = (CommentListFragment) center.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        waitFor(() -> list.commentAdapter != null && !list.commentAdapter.getMessages().isEmpty());

        boolean found = false;
        for (com.branelia.network.model.ChildMessageModel m : list.commentAdapter.getMessages()) {
            found |= "Hi Lily, nice work!".equals(m.content);
        }
        assertTrue(found);
    }
}
