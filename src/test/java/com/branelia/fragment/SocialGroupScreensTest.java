/*
 * Robolectric tests that drive the class screens: the parent page's class list, a class's chat,
 * the invite screen, the homework library and how chat rows are drawn. Each helper builds the
 * Intent the way the app's own callers do, puts the screen's ActivityController in the shared
 * opened list, and then waits until the fragment under test has data. closeOpenedScreens takes
 * every listed screen down after each test. Tests that send into a chat first make a fresh class
 * through GroupApi, so their messages do not mix with another test's.
 */
package com.branelia.fragment;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.branelia.library.CreateGroupActivity;
import com.branelia.library.GroupAddHomeWorkActivity;
import com.branelia.library.GroupChatActivity;
import com.branelia.library.ParentModeActivity;
import com.branelia.network.model.GroupMessageModel;
import com.branelia.network.model.GroupModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Classes (groups): the list in the parent page, a class's chat on the stand-in server's data,
 * sending a text into it, and the chat row rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialGroupScreensTest extends StandInTestBase {

    /**
     * Runs before every test, because both the screens and the GroupApi calls in newClass need a
     * signed-in account; a test that signs in again replaces this account.
     */
    @Before
    public void signInAsLily() {
        // the app's own sign-in: the legacy commands (GroupApi…) carry the account's user id and token
        signIn("13800000001", "abc123");
    }

    /** Screens a test opened; closed after it so their observers don't outlive the test. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Static, so the list outlives a single test instance; every controller a helper opened is
     * walked through pause, stop and destroy, in lifecycle order.
     */
    @After
    public void closeOpenedScreens() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that failed while opening may not get through its later steps
            }
        }
        // Emptying the list keeps the next test from trying to destroy screens that were already
        // torn down.
        opened.clear();
    }

    /** The parent page opens the class list for push_page "group", as a push does. */
    private static GroupFragment openGroupList() throws InterruptedException {
        // The "push_page" value "group" makes the parent page show the class list, as a push
        // would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParentModeActivity.class);
        intent.putExtra("push_page", "group");
        org.robolectric.android.controller.ActivityController<ParentModeActivity> controller = Robolectric.buildActivity(ParentModeActivity.class, intent);
        opened.add(controller);
        ParentModeActivity page = controller.setup().get();
        // The fragment is waited for first; the adapter is then waited for until it holds at least
        // one class, so callers can index rows without racing the server's reply.
        waitFor(() -> page.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) instanceof GroupFragment);
        GroupFragment groups = (GroupFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        waitFor(() -> groups.groupAdapter != null && !groups.groupAdapter.getGroups().isEmpty());
        return groups;
    }

    /** Opens class 7001 as the list's row does (GroupChatActivity.start with the row's model). */
    private static GroupChatFragment openGroupChat() throws InterruptedException {
        // The id and name must match a class the server already holds; the list test expects this
        // class first, and the chat test expects its messages.
        GroupModel group = new GroupModel();
        group.groupId = 7001;
        group.groupname = "Morning Club";
        return openGroupChat(group);
    }

    /** A class made through the app's own command, with no homework in it yet. */
    private static GroupModel newClass(String name) throws InterruptedException {
        // Both callbacks are empty, so nothing is read from the create reply; the new class is
        // found instead by polling the class list for this exact name, which is why each test
        // passes its own name.
        com.branelia.network.api.GroupApi.createGroup(name, "A class for this test", "", new com.cyrerex.lib.http.HttpCallback<com.branelia.network.response.GyBaseResponse>() {
            @Override
            public void onSuccess(com.branelia.network.response.GyBaseResponse response) {
            }

            @Override
            public void onFailed(com.branelia.network.response.GyBaseResponse response, Throwable e) {
            }
        });
        // A one-element array lets the anonymous callback store a result that the lambda can read,
        // since captured locals must be effectively final.
        GroupModel[] made = new GroupModel[1];
        waitFor(() -> {
            // Each poll sends a fresh request for page 1 with up to 50 classes; a class past the
            // first 50 would not be found.
            com.branelia.network.api.GroupApi.getAllGroupMessageList(1, 50, new com.cyrerex.lib.http.HttpCallback<com.branelia.network.response.GroupResponse>() {
                @Override
                public void onSuccess(com.branelia.network.response.GroupResponse response) {
                    if (response.groupModels != null) {
                        // If several classes share the name, the last one in the reply wins.
                        for (GroupModel g : response.groupModels) if (name.equals(g.groupname)) made[0] = g;
                    }
                }

                @Override
                public void onFailed(com.branelia.network.response.GroupResponse response, Throwable e) {
                }
            });
            // Gives the main looper 200 ms so that a reply posted to it can reach the callback
            // before made[0] is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return made[0] != null;
        });
        return made[0];
    }

    /**
     * Passes the model as the serializable "group_model" extra, the same extra the list row's
     * click puts in (checked in the list test).
     */
    private static GroupChatFragment openGroupChat(GroupModel group) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class);
        intent.putExtra("group_model", group);
        org.robolectric.android.controller.ActivityController<GroupChatActivity> controller = Robolectric.buildActivity(GroupChatActivity.class, intent);
        opened.add(controller);
        GroupChatActivity chat = controller.setup().get();
        GroupChatFragment[] found = new GroupChatFragment[1];
        // The chat activity holds several fragments, the learning tab among them, so the loop
        // accepts only a GroupChatFragment whose view already exists.
        waitFor(() -> {
            for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
                if (f instanceof GroupChatFragment && f.getView() != null) found[0] = (GroupChatFragment) f;
            }
            return found[0] != null;
        });
        // Any one of three signs counts as the first load being under way: the loaded flag, some
        // messages, or an adapter set.
        waitFor(() -> found[0].loaded || !found[0].messages.isEmpty() || found[0].chatAdapter != null);
        return found[0];
    }

    /** As the class members' add button opens it: GroupInviteChildrenActivity.start(ctx, groupId). */
    private static com.branelia.library.GroupInviteChildrenActivity openClassInvite() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.branelia.library.GroupInviteChildrenActivity.class);
        // The id goes in as a long (7001L); an int extra would not match.
        intent.putExtra("group_id", 7001L);
        org.robolectric.android.controller.ActivityController<com.branelia.library.GroupInviteChildrenActivity> controller =
                Robolectric.buildActivity(com.branelia.library.GroupInviteChildrenActivity.class, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Compares exact content against the fragment's message list, not against the drawn rows.
     */
    private static boolean hasContent(GroupChatFragment chat, String content) {
        for (GroupMessageModel m : chat.messages) if (content.equals(m.content)) return true;
        return false;
    }

    @Test
    public void classListShowsTheServersClassesAndOpensTheirChat() throws Exception {
        GroupFragment groups = openGroupList();

        assertEquals("Morning Club", groups.groupAdapter.getGroups().get(0).groupname);
        // two header rows (search, waiting tasks) come before the classes
        assertEquals(groups.groupAdapter.getGroups().size() + 2, groups.groupAdapter.getCount());
        // With the two header rows first, position 2 is getGroups().get(0), the first class.
        View row = groups.groupAdapter.getView(2, null, new FrameLayout(groups.getActivity()));
        assertEquals("Morning Club", ((TextView) row.findViewById(R.id.item_group_home_name)).getText().toString());

        // The click does not open the chat; getNextStartedActivity only captures the Intent the
        // row started, so its extra can be checked.
        row.performClick();
        Intent next = shadowOf(groups.getActivity()).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7001L, ((GroupModel) next.getSerializableExtra("group_model")).groupId);
    }

    @Test
    public void classInviteListsTheParentsFansAndFollows() throws Exception {
        com.branelia.library.GroupInviteChildrenActivity invite = openClassInvite();
        GroupAddFansFragment[] fans = new GroupAddFansFragment[1];
        GroupAddAttentionFragment[] follows = new GroupAddAttentionFragment[1];
        // The invite screen holds the fans and follows fragments at the same time; each is picked
        // out by its type.
        for (Fragment f : invite.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupAddFansFragment) fans[0] = (GroupAddFansFragment) f;
            if (f instanceof GroupAddAttentionFragment) follows[0] = (GroupAddAttentionFragment) f;
        }

        // Lily is followed by Mia and follows Tom.
        waitFor(() -> fans[0].fans.size() == 1 && follows[0].children.size() == 1);
        // The list items come from the server's follow data for the account signed in before the
        // test.
        assertEquals("Mia", fans[0].fans.get(0).getChildrenName());
        assertEquals("Tom", follows[0].children.get(0).getChildrenName());
    }

    @Test
    public void classInviteTabsShowTheirOwnPage() throws Exception {
        com.branelia.library.GroupInviteChildrenActivity invite = openClassInvite();
        android.support.v4.view.ViewPager pager = invite.findViewById(R.id.invite_children_pager);

        // The fans page shows first; tapping its tab keeps it, and each tab shows its own page.
        invite.findViewById(R.id.fans_layout).performClick();
        // Page 0 is fans and page 1 is follows; tapping the tab that is already shown must leave
        // the page where it is.
        assertEquals(0, pager.getCurrentItem());
        invite.findViewById(R.id.attention_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
        invite.findViewById(R.id.attention_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
        invite.findViewById(R.id.fans_layout).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void createButtonOpensClassCreation() throws Exception {
        GroupFragment groups = openGroupList();

        // The listener is called directly with a null view instead of through a button click.
        new CreateGroupClickListener(groups).onClick(null);

        Intent next = shadowOf(groups.getActivity()).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void classChatShowsTheServersMessages() throws Exception {
        GroupChatFragment chat = openGroupChat();
        waitFor(() -> !chat.messages.isEmpty());

        assertTrue(hasContent(chat, "Hello everyone!"));
        // The chat adapter has exactly one row per message and no header rows, unlike the class
        // list.
        assertEquals(chat.messages.size(), chat.chatAdapter.getCount());
    }

    @Test
    public void typedTextIsSentToTheClassAndShownAfterReload() throws Exception {
        // A class made just for this test, so texts sent by other tests don't appear in its chat.
        GroupChatFragment chat = openGroupChat(newClass("typedTextIsSentToThe"));

        chat.inputEdit.setText("Good morning, class!");
        // Checked before the click because SendClickListener acts by mode: in send mode it sends,
        // but with empty input it opens the more panel (see the empty-input test).
        assertTrue("typing switches the button to send", chat.sendMode);
        new SendClickListener(chat).onClick(null);

        // The text shows up only after the send's round trip; the input field must be emptied
        // after that.
        waitFor(() -> hasContent(chat, "Good morning, class!"));
        assertEquals("", chat.inputEdit.getText().toString());
    }

    @Test
    public void aWorkPickedInAClassChatIsSentToTheClass() throws Exception {
        // Replaces the account signed in by @Before, because the work being picked belongs to this
        // second account.
        signIn("13800000002", "tom456");
        GroupModel group = newClass("aWorkPickedInAClass");
        GroupChatFragment chat = openGroupChat(group);

        // The more panel's works button opens the picker for this class; Tom picks his work and sends it.
        new SendClickListener(chat).onClick(null);
        // Input is empty, so the click before this one opened the more panel, where the works
        // button can be reached.
        chat.getView().findViewById(R.id.input_opus).performClick();
        com.branelia.library.SelectWorkActivity select = follow(chat.getActivity(), com.branelia.library.SelectWorkActivity.class);
        waitFor(() -> select.findViewById(R.id.work_state) != null);
        select.findViewById(R.id.work_state).performClick();
        select.findViewById(R.id.btn_send).performClick();

        waitFor(select::isFinishing);
        // A second chat is opened on the same class, so the sent work is checked in a fresh load
        // from the server and not in the first fragment's own list.
        GroupChatFragment again = openGroupChat(group);
        waitFor(() -> {
            // Looks for a message of type 5 whose work model carries id "5001".
            for (GroupMessageModel m : again.messages) if (m.type == 5 && "5001".equals(m.getWorkModel().mixvideoId)) return true;
            return false;
        });
    }

    @Test
    public void emptyInputMakesTheButtonOpenTheMorePanel() throws Exception {
        GroupChatFragment chat = openGroupChat(newClass("emptyInputMakesTheBu"));

        // Typing then clearing puts the field through non-empty and back to empty, so the button
        // has left send mode before the click.
        chat.inputEdit.setText("x");
        chat.inputEdit.setText("");
        new SendClickListener(chat).onClick(null);

        assertEquals(View.VISIBLE, chat.moreLayout.getVisibility());
    }

    @Test
    public void aTouchAfterRotationClosesTheChatsMorePanel() throws Exception {
        openGroupChat(newClass("aTouchAfterRotation"));
        // openGroupChat added its controller last, so the last entry is this chat's.
        org.robolectric.android.controller.ActivityController<?> controller = opened.get(opened.size() - 1);
        // recreate rebuilds the activity as a rotation would, so the fragment from before is
        // stale. The shown page is looked up again by the tag the pager adapter gives page 0:
        // "android:switcher:" + pager id + ":0".
        controller.recreate();
        GroupChatActivity chat = (GroupChatActivity) controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        GroupChatFragment shown = (GroupChatFragment) chat.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.group_chat_pager + ":0");
        // The panel is forced open, so the test checks only that a touch at (10, 10) on the decor
        // view still closes it after recreation.
        shown.moreLayout.setVisibility(View.VISIBLE);

        touch(chat.getWindow().getDecorView(), android.view.MotionEvent.ACTION_DOWN, 10, 10);

        assertEquals(View.GONE, shown.moreLayout.getVisibility());
    }

    @Test
    public void learningTabListsTheClassHomework() throws Exception {
        GroupChatFragment chat = openGroupChat();
        waitFor(() -> !chat.messages.isEmpty());
        // The learning tab sits in the same activity's fragment manager as the chat, so it is
        // found there after the chat has loaded.
        GroupChatLearnFragment[] learn = new GroupChatLearnFragment[1];
        waitFor(() -> {
            for (Fragment f : chat.getActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof GroupChatLearnFragment && f.getView() != null) learn[0] = (GroupChatLearnFragment) f;
            }
            return learn[0] != null;
        });

        waitFor(() -> !learn[0].learnList.isEmpty());
        // One adapter row per homework entry, with no extra rows.
        assertEquals(learn[0].learnList.size(), learn[0].adapter.getCount());
    }

    @Test
    public void tappingAStorySortOpensTheHomeworkFormOverTheLibrary() throws Exception {
        GroupChatFragment chat = openGroupChat();
        GroupChatLearnFragment[] learn = new GroupChatLearnFragment[1];
        waitFor(() -> {
            for (Fragment f : chat.getActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof GroupChatLearnFragment && f.getView() != null) learn[0] = (GroupChatLearnFragment) f;
            }
            return learn[0] != null;
        });
        // The click only starts the homework activity; the test builds that activity from the
        // captured Intent and adds it to opened so it is torn down.
        learn[0].addHomeworkButton.performClick();
        Intent next = shadowOf(chat.getActivity()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<GroupAddHomeWorkActivity> controller = Robolectric.buildActivity(GroupAddHomeWorkActivity.class, next);
        opened.add(controller);
        GroupAddHomeWorkActivity library = controller.setup().get();

        // The library's classes come from the server; the next frames draw their story sorts.
        waitFor(() -> library.findViewById(R.id.homework_libraryname) != null);
        ((View) library.findViewById(R.id.homework_libraryname).getParent()).performClick();
        // Draining the looper commits the fragment transaction the click started before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(library.getSupportFragmentManager().findFragmentById(R.id.addhomework_fragment_layout) instanceof GroupAddHomeWorkFragment);
    }

    @Test
    public void chatRowsShowTipTextAndDateLineByTheirRules() throws Exception {
        GroupChatFragment chat = openGroupChat(newClass("chatRowsShowTipTextA"));
        // The loaded messages are swapped for three made here; getView reads the list at call
        // time, so no notify call is needed.
        chat.messages.clear();
        // Times are written as year, month, day, hour, minute, second. The second row is one
        // minute after the first and the third is nine minutes after the second, which puts the
        // date-line threshold between one and nine minutes.
        chat.messages.add(message(1, "Welcome to the class", "20260215100000"));
        chat.messages.add(message(2, "Hi", "20260215100100"));
        chat.messages.add(message(2, "Later", "20260215101000"));
        FrameLayout parent = new FrameLayout(chat.getActivity());

        // A type 1 row shows only the system tip text; the sender block is hidden.
        View tip = chat.chatAdapter.getView(0, null, parent);
        assertEquals(View.VISIBLE, tip.findViewById(R.id.system_message).getVisibility());
        assertEquals("Welcome to the class", ((TextView) tip.findViewById(R.id.system_message)).getText().toString());
        assertEquals(View.GONE, tip.findViewById(R.id.lift_user_layout).getVisibility());

        View text = chat.chatAdapter.getView(1, null, parent);
        assertEquals(View.GONE, text.findViewById(R.id.system_message).getVisibility());
        assertEquals(View.VISIBLE, text.findViewById(R.id.lift_user_layout).getVisibility());
        assertEquals(View.VISIBLE, text.findViewById(R.id.lift_txt_layout).getVisibility());
        // The text sits in the first child of the text layout, not in a view with its own id.
        assertEquals("Hi", ((TextView) ((android.view.ViewGroup) text.findViewById(R.id.lift_txt_layout)).getChildAt(0)).getText().toString());
        assertEquals("one minute later: no date line", View.GONE, text.findViewById(R.id.time_out).getVisibility());

        View later = chat.chatAdapter.getView(2, null, parent);
        assertEquals("nine minutes later: date line", View.VISIBLE, later.findViewById(R.id.time_out).getVisibility());
    }

    /**
     * Every row gets the same fixed sender, so rows differ only in type, content and time.
     */
    private static GroupMessageModel message(int type, String content, String time) {
        GroupMessageModel m = new GroupMessageModel();
        m.type = type;
        m.content = content;
        m.createtime = time;
        m.fromchildrenid = 2002;
        m.fromname = "Tom";
        return m;
    }
}
