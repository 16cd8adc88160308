/*
 * Robolectric tests for the account screens: login and registration, password reset, parent mode,
 * profile editing, the address and birthday pickers, settings, feedback, the WeChat bind step and
 * the guide pages. Each test launches its screen through the base class, acts through views and
 * clicks, and then waits on either AppParams' stored account or the server's own data. Codes that
 * would go by text message are read from the server's vercodes table. Some tests skip the login
 * form: they call signIn, or log in a visitor straight through RetrofitClient and AppParams.
 */
package com.branelia.library;

import com.branelia.StandInTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.fragment.PersonalInfoFragment;
import com.branelia.fragment.PersonalInfoNameChangeFragment;
import com.branelia.fragment.SettingsFragment;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.network2.response.UserRsp;
import com.belbebex.guaeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Login, parent mode, profile and settings, run against the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends StandInTestBase {

    /**
     * The "extra0" flag decides where a successful login goes: true opens HomeMainActivity and
     * false returns to ParentModeActivity (see the first two tests).
     */
    private LoginActivity startLogin(boolean goHome) {
        // As HDLaunchActivity and ParentModeActivity start it: LoginActivity.start(ctx, goHome).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("extra0", goHome);
        return launch(LoginActivity.class, intent);
    }

    private static void typeLogin(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.inputphone)).setText(phone);
        ((EditText) activity.findViewById(R.id.inputpassword)).setText(password);
        // The click runs the form's checks; the request, if any, follows from it.
        activity.findViewById(R.id.loginbtn).performClick();
    }

    @Test
    public void loginWithPhoneAndPasswordOpensHome() throws Exception {
        LoginActivity activity = startLogin(true);

        typeLogin(activity, "13800000001", "abc123");
        // Requires both the stored account and the screen closing, so the next started activity
        // has already been recorded.
        waitFor(() -> AppParams.getInstance().getAccount() != null && activity.isFinishing());

        assertEquals("13800000001", AppParams.getInstance().getAccount().getPhone());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loginFromParentModeReturnsToParentMode() throws Exception {
        LoginActivity activity = startLogin(false);

        typeLogin(activity, "13800000002", "tom456");
        waitFor(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParentModeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordKeepsLoginOpen() throws Exception {
        LoginActivity activity = startLogin(true);

        typeLogin(activity, "13800000001", "wrong-pass");
        // A failed login gives nothing to wait for, so the test sleeps half a second for the reply
        // and then runs the main looper for a second; the account must still be null.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(AppParams.getInstance().getAccount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shortPasswordIsRejectedBeforeAnyRequest() {
        LoginActivity activity = startLogin(true);

        typeLogin(activity, "13800000001", "abc");
        // No waiting is used: the format toast is expected after just draining the main looper,
        // with no account stored.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.error_pwd_format), ShadowToast.getTextOfLatestToast());
        assertNull(AppParams.getInstance().getAccount());
    }

    @Test
    public void parentModeWithoutAccountOpensLogin() {
        // Nothing is signed in, so parent mode must send the user to login.
        ParentModeActivity activity = launch(ParentModeActivity.class, null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Defaults to true, so the check passes only if "extra0" was set to false explicitly.
        assertFalse(next.getBooleanExtra("extra0", true));
    }

    @Test
    public void parentModeShowsTheAccountFromTheServer() throws Exception {
        signIn("13800000002", "tom456");

        ParentModeActivity activity = launch(ParentModeActivity.class, null);
        TextView money = activity.findViewById(R.id.money_tv);
        TextView showId = activity.findViewById(R.id.showid_tv);
        // A non-empty id field is the sign that the account has arrived from the server.
        waitFor(() -> showId.getText().length() > 0);

        // The expected strings are the server's record for the second account, in the screen's
        // display formats.
        assertEquals("ID:1002", showId.getText().toString());
        assertEquals("x60", money.getText().toString());
        TextView vipDate = activity.findViewById(R.id.vip_date);
        assertEquals(View.VISIBLE, vipDate.getVisibility());
        assertEquals("VIP截止:2027.06.30", vipDate.getText().toString());
        // With an account present, the login label shows the logout text.
        assertEquals(activity.getString(R.string.parentmode_logout),
                ((TextView) activity.findViewById(R.id.login_tv)).getText().toString());
    }

    @Test
    public void passwordAndTokenStayOutOfTheLog() throws Exception {
        // System.err goes to the device's log too.
        java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
        // Stderr is swapped for a buffer during the flow and put back in finally, so a failure
        // cannot leave later tests writing into the buffer.
        java.io.PrintStream stderr = System.err;
        System.setErr(new java.io.PrintStream(err, true));
        try {
            LoginActivity activity = startLogin(false);
            typeLogin(activity, "13800000002", "tom456");
            waitFor(() -> activity.isFinishing());

            // Back in parent mode, the account is loaded with the new session.
            ParentModeActivity parent = launch(ParentModeActivity.class, null);
            TextView showId = parent.findViewById(R.id.showid_tv);
            waitFor(() -> showId.getText().length() > 0);
        } finally {
            System.setErr(stderr);
        }

        // The token is read after the flow, so it is the session that was just made. Both stderr
        // and every ShadowLog entry must be free of the password and of "token=" followed by that
        // token; each message argument prints the text that failed.
        String token = AppParams.getInstance().getAccount().getToken();
        assertFalse(err.toString(), err.toString().contains("tom456") || err.toString().contains("token=" + token));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("tom456") || item.msg.contains("token=" + token));
        }
    }

    /**
     * Draining the looper first lets pending fragment transactions commit, so the lookup sees the
     * fragment the last click asked for.
     */
    private static Fragment topFragment(ParentModeActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    @Test
    public void avatarOpensTheProfile() throws Exception {
        signIn("13800000001", "abc123");
        ParentModeActivity activity = launch(ParentModeActivity.class, null);

        activity.findViewById(R.id.avatar_iv).performClick();
        Fragment top = topFragment(activity);

        assertTrue(top instanceof PersonalInfoFragment);
        TextView name = top.getView().findViewById(R.id.inputname);
        assertEquals(AppParams.getInstance().getAccount().getName(), name.getText().toString());
        assertEquals("2017/04/01",
                ((TextView) top.getView().findViewById(R.id.birthday)).getText().toString());
        assertEquals("13800000001",
                ((TextView) top.getView().findViewById(R.id.bind_phone_txt)).getText().toString());
    }

    @Test
    public void renamedChildIsSavedWhenTheProfileCloses() throws Exception {
        // A separate account, so the rename does not change the name other tests expect for the
        // first one.
        signIn("13800000003", "mia789");
        ParentModeActivity activity = launch(ParentModeActivity.class, null);
        activity.findViewById(R.id.avatar_iv).performClick();
        Fragment profile = topFragment(activity);

        // Name row -> name editor -> save: the new name comes back into the profile.
        profile.getView().findViewById(R.id.name_layout).performClick();
        Fragment editor = topFragment(activity);
        assertTrue(editor instanceof PersonalInfoNameChangeFragment);
        ((EditText) editor.getView().findViewById(R.id.inputname)).setText("Mia Rose");
        editor.getView().findViewById(R.id.titlebar_rightbtn).performClick();
        // The editor's save hands the name back to the profile on the main thread, so the field is
        // checked only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mia Rose",
                ((TextView) profile.getView().findViewById(R.id.inputname)).getText().toString());

        // Back from the profile sends the edits in one request.
        profile.getView().findViewById(R.id.titlebar_back).performClick();
        waitFor(() -> {
            // Queries the server directly and synchronously on each poll, until the saved name is
            // seen.
            UserRsp rsp = RetrofitClient.getSync(RetrofitClient.getUserApis().getUserInfo(""));
            return rsp != null && "Mia Rose".equals(rsp.getData().getName());
        });
        // Parent mode reloads the account and shows the new name with the child's age.
        TextView name = activity.findViewById(R.id.name_tv);
        // The parent page shows the name followed by "(" and the child's age.
        waitFor(() -> name.getText().toString().startsWith("Mia Rose("));
    }

    @Test
    public void unsetBirthdayStaysUnsetWhenTheProfileCloses() throws Exception {
        // A visitor's child has no birthday yet: the server keeps "0" and the profile shows today.
        UserRsp visitor = RetrofitClient.getSync(RetrofitClient.getUserApis().vistorLogin());
        // The visitor is stored straight into AppParams, without any login screen.
        AppParams.getInstance().loginAccount(visitor.getData());
        ParentModeActivity activity = launch(ParentModeActivity.class, null);
        activity.findViewById(R.id.avatar_iv).performClick();
        Fragment profile = topFragment(activity);

        // Only the name is changed; back from the profile sends the edits.
        profile.getView().findViewById(R.id.name_layout).performClick();
        Fragment editor = topFragment(activity);
        ((EditText) editor.getView().findViewById(R.id.inputname)).setText("Lucy");
        editor.getView().findViewById(R.id.titlebar_rightbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        profile.getView().findViewById(R.id.titlebar_back).performClick();
        UserRsp[] saved = new UserRsp[1];
        waitFor(() -> {
            saved[0] = RetrofitClient.getSync(RetrofitClient.getUserApis().getUserInfo(""));
            return saved[0] != null && "Lucy".equals(saved[0].getData().getName());
        });
        // The profile shows today for an unset birthday, but closing it must not save that date:
        // the server must still hold "0".
        assertEquals("0", saved[0].getData().getBirthday());
    }

    @Test
    public void logoutFromTheProfileClearsTheAccount() throws Exception {
        signIn("13800000001", "abc123");
        ParentModeActivity activity = launch(ParentModeActivity.class, null);
        activity.findViewById(R.id.avatar_iv).performClick();
        Fragment profile = topFragment(activity);

        // The logout button asks for confirmation first; the positive button confirms, and idling
        // lets the handler run.
        profile.getView().findViewById(R.id.cancel_button).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After logout the account is gone and parent mode is started again.
        assertNull(AppParams.getInstance().getAccount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParentModeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsOpensFeedback() throws Exception {
        signIn("13800000001", "abc123");
        ParentModeActivity activity = launch(ParentModeActivity.class, null);

        activity.findViewById(R.id.setting_layout).performClick();
        Fragment top = topFragment(activity);
        assertTrue(top instanceof SettingsFragment);
        // Only checks that the cache-size text ends with "M".
        assertTrue(((TextView) top.getView().findViewById(R.id.clear_cache)).getText().toString().endsWith("M"));

        top.getView().findViewById(R.id.feedbacklayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndListed() throws Exception {
        signIn("13800000002", "tom456");
        FeedbackActivity activity = launch(FeedbackActivity.class, null);

        ((EditText) activity.findViewById(R.id.inputfeedbcak)).setText("The songs are great");
        activity.findViewById(R.id.sendfeedback).performClick();

        // Passes once the screen's own feedback list, reloaded after the send, holds the new
        // comment.
        waitFor(() -> activity.feedbacks.stream().anyMatch(f -> "The songs are great".equals(f.comment)));
    }

    /** Types the phone into the form, asks for a code and returns the one the stand-in server sent. */
    private String requestCode(View form, String phone) throws Exception {
        ((EditText) form.findViewById(R.id.inputphone)).setText(phone);
        // After the tap the server stores the code for this phone; the test polls that store until
        // a row appears.
        form.findViewById(R.id.getvercode).performClick();
        waitFor(() -> sentCode(phone) != null);
        return sentCode(phone);
    }

    /** The code the stand-in server sent to this phone (it keeps it in its store). */
    private String sentCode(String phone) {
        // Each row is a JSON object with "phone" and "code"; the first match is returned, or null
        // while no row exists yet.
        for (com.google.gson.JsonElement row : server.table("vercodes")) {
            if (phone.equals(row.getAsJsonObject().get("phone").getAsString())) {
                return row.getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    /**
     * Returns null when no panel is shown; the reset test waits for that to know the reset panel
     * has closed.
     */
    private Fragment loginPanel(LoginActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    @Test
    public void registerWithPhoneCodeAndPasswordSignsIn() throws Exception {
        LoginActivity activity = startLogin(true);
        activity.findViewById(R.id.go_regist_btn).performClick();
        Fragment register = loginPanel(activity);
        assertTrue(register instanceof com.branelia.fragment.RegisterFragment);
        View form = register.getView();

        String code = requestCode(form, "13800000009");
        ((EditText) form.findViewById(R.id.inputvercode)).setText(code);
        ((EditText) form.findViewById(R.id.inputpassword)).setText("secret9");
        form.findViewById(R.id.registerbtn).performClick();
        // The register panel signs in by itself after registration, without a separate login step.
        waitFor(() -> AppParams.getInstance().getAccount() != null);

        assertEquals("13800000009", AppParams.getInstance().getAccount().getPhone());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindWeChatActivity.class.getName(), next.getComponent().getClassName());
        // A new registration opens the WeChat bind screen with its profile step turned on.
        assertTrue(next.getBooleanExtra("extra0", false));

        // The new parent's profile opens; the birthday not given yet shows as today.
        ParentModeActivity parent = launch(ParentModeActivity.class, null);
        parent.findViewById(R.id.avatar_iv).performClick();
        Fragment top = topFragment(parent);
        assertTrue(top instanceof PersonalInfoFragment);
        // The expected value is today's date, worked out with the same pattern at assertion time.
        assertEquals(com.branelia.util.DateUtils.formatNowWithPattern("yyyy/MM/dd"),
                ((TextView) top.getView().findViewById(R.id.birthday)).getText().toString());
    }

    @Test
    public void resetPasswordLetsTheNewPasswordSignIn() throws Exception {
        LoginActivity activity = startLogin(true);
        activity.findViewById(R.id.goresetpassword).performClick();
        Fragment reset = loginPanel(activity);
        assertTrue(reset instanceof com.branelia.fragment.ResetFragment);
        View form = reset.getView();

        String code = requestCode(form, "13800000003");
        ((EditText) form.findViewById(R.id.inputvercode)).setText(code);
        ((EditText) form.findViewById(R.id.inputpassword)).setText("newpass3");
        form.findViewById(R.id.reset).performClick();
        // The reset panel closing leaves the plain login form, which the next lines use.
        waitFor(() -> loginPanel(activity) == null);

        typeLogin(activity, "13800000003", "newpass3");
        waitFor(() -> AppParams.getInstance().getAccount() != null);
        assertEquals("13800000003", AppParams.getInstance().getAccount().getPhone());
    }

    @Test
    public void guideLoginPanelSignsInAndOpensHome() throws Exception {
        GuideToLoginActivity activity = launch(GuideToLoginActivity.class, null);

        // The first tap on the login button shows the login panel; the second one submits.
        activity.findViewById(R.id.login_btn).performClick();
        ((EditText) activity.findViewById(R.id.inputphone_login)).setText("13800000002");
        ((EditText) activity.findViewById(R.id.inputpassword_login)).setText("tom456");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(() -> activity.isFinishing());

        // This screen stores the login under getUser().loginAccount instead of the account checked
        // elsewhere.
        assertEquals("13800000002", AppParams.getInstance().getUser().loginAccount);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Depth first: a root is added before its children, and children in index order, so results
     * follow the layout's order and the first NumberPicker found is the leftmost wheel.
     */
    private static <V extends View> java.util.List<V> findAll(View root, Class<V> type, java.util.List<V> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                findAll(group.getChildAt(i), type, out);
            }
        }
        return out;
    }

    @Test
    public void addressPickerFillsProvinceAndCity() throws Exception {
        signIn("13800000001", "abc123");
        ParentModeActivity activity = launch(ParentModeActivity.class, null);
        activity.findViewById(R.id.avatar_iv).performClick();
        topFragment(activity).getView().findViewById(R.id.districtlayout).performClick();
        Fragment address = topFragment(activity);
        assertTrue(address instanceof com.branelia.fragment.DetailAddressFragment);

        // The city row loads provinces and cities from the server and opens the picker.
        address.getView().findViewById(R.id.selectcitylayout).performClick();
        View decor = activity.getWindow().getDecorView();
        // The picker dialog has three NumberPickers; they exist only once the regions have loaded
        // and the dialog is shown.
        waitFor(() -> findAll(decor, android.widget.NumberPicker.class, new java.util.ArrayList<>()).size() == 3);
        java.util.List<android.widget.NumberPicker> wheels =
                findAll(decor, android.widget.NumberPicker.class, new java.util.ArrayList<>());
        // maxValue is the last index, so a value of 1 means two provinces.
        assertEquals(2, wheels.get(0).getMaxValue() + 1);   // two provinces
        assertEquals(View.GONE, wheels.get(2).getVisibility());  // no third column

        // Confirm: the first province with its first city goes into the city field.
        for (TextView text : findAll(decor, TextView.class, new java.util.ArrayList<>())) {
            // The OK button is found by its text, matching the platform's OK string; every view
            // with that text is clicked.
            if (activity.getString(android.R.string.ok).contentEquals(text.getText())) {
                text.performClick();
            }
        }
        // Province and city are joined with no separator.
        assertEquals("GuangdongShenzhen",
                ((TextView) address.getView().findViewById(R.id.city)).getText().toString());
        // No pickers left means the dialog has closed.
        assertTrue(findAll(decor, android.widget.NumberPicker.class, new java.util.ArrayList<>()).isEmpty());
    }

    @Test
    public void addressPickerOpenedAgainListsEachProvinceOnce() throws Exception {
        signIn("13800000001", "abc123");
        ParentModeActivity activity = launch(ParentModeActivity.class, null);
        activity.findViewById(R.id.avatar_iv).performClick();
        topFragment(activity).getView().findViewById(R.id.districtlayout).performClick();
        Fragment address = topFragment(activity);
        View decor = activity.getWindow().getDecorView();

        // Opening the picker twice checks that the regions are not added again: if a reload
        // appended to the province list, the second count would be 4 instead of 2.
        for (int open = 0; open < 2; open++) {
            address.getView().findViewById(R.id.selectcitylayout).performClick();
            waitFor(() -> findAll(decor, android.widget.NumberPicker.class, new java.util.ArrayList<>()).size() == 3);
            assertEquals(2, findAll(decor, android.widget.NumberPicker.class, new java.util.ArrayList<>()).get(0).getMaxValue() + 1);
            for (TextView text : findAll(decor, TextView.class, new java.util.ArrayList<>())) {
                if (activity.getString(android.R.string.ok).contentEquals(text.getText())) {
                    text.performClick();
                }
            }
        }
    }

    @Test
    public void registerScreenThenProfileOpensHome() throws Exception {
        RegisterActivity activity = launch(RegisterActivity.class, null);

        String code = requestCode(activity.getWindow().getDecorView(), "13800000008");
        // The code button is disabled while it counts down, which shows the code reply has been
        // handled before the code is typed in.
        waitFor(() -> !activity.findViewById(R.id.getvercode).isEnabled());   // counting down once the answer is in
        ((EditText) activity.findViewById(R.id.inputvercode)).setText(code);
        ((EditText) activity.findViewById(R.id.inputpassword)).setText("secret8");
        activity.findViewById(R.id.registerbtn).performClick();
        // After registering, the screen shows a profile form in its own container instead of
        // closing.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout) != null);

        Fragment profile = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        assertTrue(profile instanceof com.branelia.fragment.CompleteInfoFragment);
        // This flow stores the phone under getUser().phone.
        assertEquals("13800000008", AppParams.getInstance().getUser().phone);
        ((EditText) profile.getView().findViewById(R.id.inputname)).setText("Leo");
        profile.getView().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> activity.isFinishing());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsLevelTabStoresTheSpeechLevel() throws Exception {
        signIn("13800000001", "abc123");
        ParentModeActivity activity = launch(ParentModeActivity.class, null);
        activity.findViewById(R.id.setting_layout).performClick();
        Fragment settings = topFragment(activity);
        int before = com.branelia.util.SpeechScoreUtils.getRecognizeLevel();
        // Picks a level different from the stored one (3 if the current level is not 3, else 1),
        // so the click always changes the stored value.
        int target = before == 3 ? 1 : 3;

        settings.getView().findViewById(target == 3 ? R.id.scrol_level3 : R.id.scrol_level1).performClick();
        // Gives the main looper a second so any delayed handling of the tab click can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(target, com.branelia.util.SpeechScoreUtils.getRecognizeLevel());
    }

    @Test
    public void birthdayPickerWritesTheChosenDate() throws Exception {
        signIn("13800000001", "abc123");
        ParentModeActivity activity = launch(ParentModeActivity.class, null);
        activity.findViewById(R.id.avatar_iv).performClick();
        Fragment profile = topFragment(activity);

        profile.getView().findViewById(R.id.selectbirthdaylayout).performClick();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The picker opens on the shown birthday (month counted from 0).
        assertEquals(2017, dialog.getDatePicker().getYear());
        // Months are counted from 0, so 3 is the fourth month, matching the birthday the profile
        // shows.
        assertEquals(3, dialog.getDatePicker().getMonth());
        // Month index 0 is written as "01", and day 5 as "05", in the slash pattern the profile
        // uses.
        dialog.updateDate(2016, 0, 5);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2016/01/05",
                ((TextView) profile.getView().findViewById(R.id.birthday)).getText().toString());
    }

    @Test
    public void weChatBoundWithProfileStepShowsTheProfileForm() throws Exception {
        signIn("13800000002", "tom456");
        // As RegisterFragment starts it after a new registration: BindWeChatActivity.start(ctx, true).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindWeChatActivity.class);
        intent.putExtra("extra0", true);
        BindWeChatActivity activity = launch(BindWeChatActivity.class, intent);
        // In the profile-step mode the back button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.titlebar_back).getVisibility());

        // A successful bind is simulated by posting the event on the default EventBus; idling lets
        // the screen react and show the profile form.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.branelia.event.BindWeChatSuccessEvent(true));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        assertTrue(form instanceof com.branelia.fragment.CompleteInfoFragment2);
        activity.onBackPressed();   // swallowed until the profile is done
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unsetBirthdayStaysUnsetWhenTheProfileFormIsDone() throws Exception {
        // A visitor's child has no birthday yet: the server keeps "0" and the form shows today.
        UserRsp visitor = RetrofitClient.getSync(RetrofitClient.getUserApis().vistorLogin());
        AppParams.getInstance().loginAccount(visitor.getData());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindWeChatActivity.class);
        intent.putExtra("extra0", true);
        BindWeChatActivity activity = launch(BindWeChatActivity.class, intent);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.branelia.event.BindWeChatSuccessEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
        // The old account object is kept, so the wait can compare by identity: it ends when a
        // different account object has been stored after the form's request.
        Object before = AppParams.getInstance().getAccount();

        form.getView().findViewById(R.id.finish_btn).performClick();

        waitFor(() -> AppParams.getInstance().getAccount() != before);
        // Finishing the form with today's date showing must still leave the server's "0" birthday
        // in place.
        assertEquals("0", AppParams.getInstance().getAccount().getBirthday());
    }

    @Test
    public void guidePagesEndInTheEnterButton() throws Exception {
        GuideActivity activity = launch(GuideActivity.class, null);
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.guidepager);
        // Three guide pages and one dot for each page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.dotslayout)).getChildCount());

        // Jumps to the last page without animation; idling lets the page change run before the
        // button's visibility is read.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // goButtons is indexed by page, so index 2 is the last page's enter button.
        View enter = activity.goButtons.get(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(HomeMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
