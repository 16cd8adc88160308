/*
 * Runs the child space, one-to-one chat, class search, class space and class creation screens
 * against the server's data, all under one fixed 360x640dp xhdpi configuration. Each screen is
 * built with Robolectric from the intent its static launch or start helper records on a bare
 * caller activity, or from an intent carrying the same extras. Many tests construct the screens'
 * listener classes directly and call onClick or onEditorAction, which runs the tap's code without
 * a laid-out view. Waits poll until the server's answers have changed the screen's public fields.
 */
package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.branelia.AppParams;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.branelia.network.response.GroupResponse;
import com.cyrerex.lib.http.HttpCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A child's space on the stand-in server's data, and the start links into it and into class
 * creation that the social screens use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialScreensTest extends StandInTestBase {

    /**
     * Runs before every test; a test that needs a different account signs in again on top of this
     * one.
     */
    @Before
    public void signInAsLily() {
        // the app's own sign-in: the legacy commands (GroupApi…) carry the account's user id and token
        signIn("13800000001", "abc123");
    }

    /**
     * A started bare Activity, used only as the caller whose shadow records the intents the launch
     * helpers start.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void childSpaceShowsTheOtherUsersInfoFromTheServer() throws Exception {
        Activity from = host();
        // Only the target class of the recorded intent is checked before the space is built from
        // it.
        ChildrenSpaceActivity.launch(from, false, "1002");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ChildrenSpaceActivity.class.getName(), intent.getComponent().getClassName());

        ChildrenSpaceActivity space = Robolectric.buildActivity(ChildrenSpaceActivity.class, intent).setup().get();
        TextView name = space.findViewById(R.id.child_mode_name);
        // Tom's birthday on the server is 2016-09: his name carries his age in years and months
        java.time.LocalDate today = java.time.LocalDate.now();
        // Worked: in March of the year nine after 2016, months = 9*12 + 3 - 9 = 102, which gives 8
        // years plus 6 months; when months % 12 is 0 the month part is left out.
        int months = (today.getYear() - 2016) * 12 + today.getMonthValue() - 9;
        String age = months / 12 + space.getString(R.string.childrenyear)
                + (months % 12 > 0 ? months % 12 + space.getString(R.string.childrenmonth) : "");
        // The name label fills in asynchronously, so the expected text is computed first and then
        // waited for.
        waitFor(() -> ("Tom(" + age + ")").equals(name.getText().toString()));
        assertEquals("1002", space.currentUser.getId());
    }

    @Test
    public void followButtonUnfollowsAFollowedChildAndFollowsAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildrenSpaceActivity.class);
        // The child id goes under extra1, the same key that launchById writes.
        intent.putExtra("extra1", "1002");
        ChildrenSpaceActivity space = Robolectric.buildActivity(ChildrenSpaceActivity.class, intent).setup().get();
        waitFor(() -> space.currentUser != null && "1002".equals(space.currentUser.getId()));
        assertTrue("the server has Lily's family following Tom's", space.currentUser.isFocused());

        View follow = space.findViewById(R.id.child_add_attention);
        // Each call toggles according to currentUser.isFocused, so the second call must wait until
        // the server's answer has flipped the flag to false.
        new FollowToggleListener(space).onClick(follow);
        waitFor(() -> !space.currentUser.isFocused());

        new FollowToggleListener(space).onClick(follow);
        waitFor(() -> space.currentUser.isFocused());
    }

    @Test
    public void chatButtonInASpaceOpensTheChatWithThatChildsMessages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildrenSpaceActivity.class);
        intent.putExtra("extra1", "1002");
        ChildrenSpaceActivity space = Robolectric.buildActivity(ChildrenSpaceActivity.class, intent).setup().get();
        waitFor(() -> space.currentUser != null && "1002".equals(space.currentUser.getId()));

        // The listener reads the space's current user, so a null view is enough; the child id
        // travels to the chat under tochildid.
        new ChatClickListener(space).onClick(null);
        Intent next = shadowOf(space).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("tochildid"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        waitFor(() -> !chat.messageList.isEmpty());
        // The last entry of messageList is expected to be the server's greeting.
        assertEquals("Hi Lily, nice work!", chat.messageList.get(chat.messageList.size() - 1).content);
    }

    @Test
    public void textTypedInAChatIsSentAndShownAfterReload() throws Exception {
        ChatActivity chat = openChatWithTom();

        chat.inputEdit.setText("Thank you, Tom!");
        // Setting the text is enough for the screen to set sending; the send listener is then
        // called directly.
        assertTrue("typing switches the button to send", chat.sending);
        new SendClickListener(chat).onClick(null);

        // Scans every message rather than the last one, since the sent text only appears after the
        // list has been reloaded from the server.
        waitFor(() -> {
            for (com.branelia.network.model.ChildMessageModel m : chat.messageList) {
                if ("Thank you, Tom!".equals(m.content)) return true;
            }
            return false;
        });
    }

    @Test
    public void aFaceStaysAPictureWhenTypingRunsPastTheByteLimit() throws Exception {
        ChatActivity chat = openChatWithTom();
        // Idling lets the face panel open before its grid is looked up.
        chat.findViewById(R.id.input_icon).performClick();   // opens the face panel
        shadowOf(Looper.getMainLooper()).idle();
        GridView faces = chat.faceKeyboard.findViewById(R.id.face_keyboard_view_page_item_gridview);
        // Clicking grid position 0 inserts the first face as its code, [f01].
        faces.performItemClick(null, 0, 0);
        assertEquals("[f01]", chat.inputEdit.getText().toString());

        // 5 bytes of face code and 70 two-byte characters run past the chat's 140 bytes: the
        // text is cut to the 67 characters that fit, and the face is still a picture.
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < 70; i++) words.append('好');
        chat.inputEdit.getText().append(words);

        Editable text = chat.inputEdit.getText();
        // Worked: the face code uses 5 of the 140 bytes, which leaves 135; at two bytes per
        // character 67 characters fit (134 bytes), so the length is 5 + 67 = 72.
        assertEquals(5 + 67, text.length());
        // Exactly one ImageSpan shows that the cut left the face code whole and still drawn as a
        // picture.
        assertEquals(1, text.getSpans(0, text.length(), ImageSpan.class).length);
    }

    /**
     * Opens the chat the way a caller would, through ChatActivity.start, and returns only once the
     * server's messages have loaded.
     */
    private static ChatActivity openChatWithTom() throws InterruptedException {
        Activity from = host();
        ChatActivity.start(from, "1002", "Tom");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        waitFor(() -> !chat.messageList.isEmpty());
        return chat;
    }

    @Test
    public void ownIdOpensTheParentPageInsteadOfASpace() throws Exception {
        Activity from = host();
        // The signed-in account's own id sends the caller to ParentModeActivity instead of a
        // space.
        ChildrenSpaceActivity.launch(from, false, AppParams.getInstance().getAccount().getId());

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ParentModeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void numericIdLinkOpensTheSpaceWithTheIdAsText() throws Exception {
        Activity from = host();
        // launchById turns the long 1002 into the string "1002" under extra1.
        ChildrenSpaceActivity.launchById(from, false, 1002L);

        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ChildrenSpaceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1002", intent.getStringExtra("extra1"));
    }

    @Test
    public void classSearchFindsTheServersClassByKeyword() throws Exception {
        Activity from = host();
        GroupSearchActivity.launch(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class, intent).setup().get();

        search.searchInput.setText("Morning");
        // Typing shows the clear button; the search is then started by calling the editor action
        // listener with IME_ACTION_SEARCH, as the keyboard would.
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        new GroupSearchEditorActionListener(search).onEditorAction(search.searchInput, EditorInfo.IME_ACTION_SEARCH, null);

        waitFor(() -> !search.groups.isEmpty());
        assertEquals("Morning Club", search.groups.get(0).groupname);
    }

    /** The row the list shows for the named class, once laid out. */
    private static View rowNamed(android.widget.ListView list, String name) {
        // Only rows that are laid out exist as child views, so this can return null until layout
        // has run; contentEquals compares against the CharSequence that getText returns.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.item_group_search_name);
            if (text != null && name.contentEquals(text.getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void applyingToAFoundClassNamesTheChildAndIsSent() throws Exception {
        // Signing in again replaces the account from the Before method for this test.
        signIn("13800000003", "mia789");   // Mia is in no class yet
        Activity from = host();
        GroupSearchActivity.launch(from);
        GroupSearchActivity search = Robolectric.buildActivity(GroupSearchActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        search.searchInput.setText("Morning");
        new GroupSearchEditorActionListener(search).onEditorAction(search.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
        waitFor(() -> !search.groups.isEmpty());

        // Mia taps the row showing Morning Club, at the position the list gives that row.
        android.widget.ListView list = search.resultList.getRefreshableView();
        // The row is looked up by its text, and its position is asked of the list with
        // getPositionForView, so the click carries the position the list itself would report.
        waitFor(() -> rowNamed(list, "Morning Club") != null);
        View row = rowNamed(list, "Morning Club");
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.EditText reason = search.findViewById(R.id.group_applyfor_join_input);
        // The apply form's hint must name the child of the account that was just signed in.
        assertTrue(reason.getHint().toString().contains("Mia"));
        search.findViewById(R.id.group_applyfor_join).performClick();
        // Success is known only from the toast, which appears once the server accepts the
        // application.
        waitFor(() -> search.getString(R.string.group_join_submit_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void classSpaceListsTheClassMembersFromTheServer() throws Exception {
        // The callbacks are empty; the test finds the new class only by listing groups afterwards.
        GroupApi.createGroup("Space Class", "A class for this test", "", new HttpCallback<com.branelia.network.response.GyBaseResponse>() {
            @Override
            public void onSuccess(com.branelia.network.response.GyBaseResponse response) {
            }

            @Override
            public void onFailed(com.branelia.network.response.GyBaseResponse response, Throwable e) {
            }
        });
        // A one-element array, because the anonymous callback can only write through an
        // effectively final reference.
        GroupModel[] made = new GroupModel[1];
        // Each poll sends a fresh list request and idles the main looper for 200 ms so that its
        // callback can run and search for the class by name.
        waitFor(() -> {
            GroupApi.getAllGroupMessageList(1, 50, new HttpCallback<GroupResponse>() {
                @Override
                public void onSuccess(GroupResponse response) {
                    if (response.groupModels != null) {
                        for (GroupModel g : response.groupModels) if ("Space Class".equals(g.groupname)) made[0] = g;
                    }
                }

                @Override
                public void onFailed(GroupResponse response, Throwable e) {
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return made[0] != null;
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class);
        // The found model is passed under group_model, the key the class chat reads.
        intent.putExtra("group_model", made[0]);
        org.robolectric.android.controller.ActivityController<GroupChatActivity> controller =
                Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
        GroupChatActivity chat = controller.get();

        new GroupChatSpaceClickListener(chat).onClick(null);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupSpaceActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<GroupSpaceActivity> spaceController =
                Robolectric.buildActivity(GroupSpaceActivity.class, next).setup();
        GroupSpaceActivity space = spaceController.get();

        try {
            // The newly created class is expected to list exactly one member.
            waitFor(() -> space.members.size() == 1);
        } finally {
            // closed so their observers don't outlive the test
            spaceController.pause().stop().destroy();
            // In the finally block, so both screens are destroyed even when the wait fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void classSpaceEditIconOpensTheClassForEditing() throws Exception {
        // Built locally, with no server round trip; only the id and the name are set.
        GroupModel group = new GroupModel();
        group.groupId = 7001;
        group.groupname = "Morning Club";
        Activity from = host();
        GroupSpaceActivity.launch(from, group);
        GroupSpaceActivity space = follow(from, GroupSpaceActivity.class);

        space.rightButton.performClick();
        CreateGroupActivity edit = follow(space, CreateGroupActivity.class);
        // The edit screen receives the same model under group_model, which the id 7001 confirms.
        assertEquals(7001L, ((GroupModel) edit.getIntent().getSerializableExtra("group_model")).groupId);
    }

    /**
     * Builds the creation screen from the intent that CreateGroupActivity.start records, after
     * checking that it targets that class.
     */
    private static CreateGroupActivity openClassCreation() {
        Activity from = host();
        CreateGroupActivity.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
    }

    @Test
    public void createdClassIsStoredOnTheServerAndListed() throws Exception {
        CreateGroupActivity create = openClassCreation();
        create.groupNameEdit.setText("Reading Stars");
        create.introduceEdit.setText("We read a story every day");

        new CreateGroupSubmitListener(create).onClick(null);
        // Finishing is the sign that the server accepted the new class.
        waitFor(create::isFinishing);

        List<GroupModel> listed = new ArrayList<>();
        // Asks for the first page of 10 groups; the wait only needs a non-empty answer, and the
        // loop then checks for the name with |=.
        GroupApi.getAllGroupMessageList(1, 10, new HttpCallback<GroupResponse>() {
            @Override
            public void onSuccess(GroupResponse response) {
                listed.addAll(response.groupModels);
            }

            @Override
            public void onFailed(GroupResponse response, Throwable e) {
            }
        });
        waitFor(() -> !listed.isEmpty());
        boolean found = false;
        for (GroupModel g : listed) found |= "Reading Stars".equals(g.groupname);
        assertTrue(found);
    }

    @Test
    public void classWithoutANameIsNotSent() throws Exception {
        CreateGroupActivity create = openClassCreation();
        create.introduceEdit.setText("We read a story every day");

        new CreateGroupSubmitListener(create).onClick(null);
        // Idling runs anything the listener posted before the toast and the finishing state are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(create.getString(R.string.group_input_name), ShadowToast.getTextOfLatestToast());
        // With no name, no request is sent and the screen stays open.
        assertFalse(create.isFinishing());
    }
}
