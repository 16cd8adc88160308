/*
 * Checks that the message center's comment tab lists messages sent to the signed-in account and
 * that tapping one opens a chat with its sender. The center is reached through
 * MassageCenterActivity.start, and the row index skips the list's two top rows.
 */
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

    /**
     * Each test starts signed in, because the comment list is fetched for the current account.
     */
    @Before
    public void signInAsLily() {
        // the app's own sign-in: the legacy commands (GroupApi…) carry the account's user id and token
        signIn("13800000001", "abc123");
    }

    @Test
    public void messageCenterCommentTabListsMessagesSentToMe() throws Exception {
        // A bare host activity makes the call to start(), so the Intent that start() builds can be
        // captured and checked.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MassageCenterActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MassageCenterActivity.class.getName(), intent.getComponent().getClassName());
        MassageCenterActivity center = Robolectric.buildActivity(MassageCenterActivity.class, intent).setup().get();

        center.findViewById(R.id.comment_layout).performClick();
        waitFor(() -> center.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof CommentListFragment);
        CommentListFragment list = (CommentListFragment) center.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // Waits for both the adapter and at least one message, since the list fills after the
        // server replies.
        waitFor(() -> list.commentAdapter != null && !list.commentAdapter.getMessages().isEmpty());

        // -1 means the message was not found; if the text appears twice, the last row wins.
        int row = -1;
        for (int i = 0; i < list.commentAdapter.getMessages().size(); i++) {
            if ("Hi Lily, nice work!".equals(list.commentAdapter.getMessages().get(i).content)) row = i;
        }
        assertTrue(row >= 0);

        // Tapping the message (after the two top rows) opens a chat with its sender, Tom's family.
        list.commentAdapter.getView(row + 2, null, null).performClick();
        // The click only records the started Intent; the chat screen is not opened.
        Intent chat = shadowOf(center).getNextStartedActivity();
        assertEquals(com.branelia.library.ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The sender's id arrives as a string extra, not a number.
        assertEquals("1002", chat.getStringExtra("tochildid"));
        assertEquals("Tom", chat.getStringExtra("tochildname"));
    }
}
