/*
 * Runs a group chat screen: a pull-to-refresh message list paged ten at a time, a text box tied to
 * an emoji keyboard with a 140-character limit, a pager of icon pages of eight icons each, voice
 * recording to an AMR file, and photo picking or capture. onViewCreated registers four observers,
 * binds the views, reads the group id, copies the shared icon list, builds the icon pages and
 * calls setupViews. setupViews wires every listener, loads page 1 and starts a background thread
 * running PeriodicRefreshRunnable. The listener, callback and handler objects are each constructed
 * with this fragment, and most of its state sits in package-visible fields such as messages,
 * recorder and handler. Recording runs through startRecord, stopRecord and encodeRecordBase64, all
 * working on the single file at recordPath.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.branelia.AppEnvironment;
import com.branelia.event.GroupDataObserver;
import com.branelia.event.ListRefreshObserver;
import com.branelia.event.RefreshNotifyObserver;
import com.branelia.event.TrendsIconObserver;
import com.branelia.library.GroupChatActivity;
import com.branelia.library.SelectWorkActivity;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupMessageModel;
import com.branelia.network.model.RoleModel;
import com.branelia.network.model.TrendsIconModel;
import com.branelia.util.KeyboardUtils;
import com.branelia.util.TrendsIconList;
import com.branelia.widget.GyViewPager;
import com.branelia.widget.face.FaceKeyboardView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GroupChatFragment extends BaseFragment {

    public static GroupChatFragment newInstance(long groupId) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows loading and sends a message of the given type, passing null as the second text
     * argument. SendMessageCallback receives the result.
     */
    final void sendMessage(int type, String message) {
        showLoading(true);
        GroupApi.sendGroupMessage(groupId, type, message, null,
                new SendMessageCallback(this));
    }

    final void loadMessages(boolean isNew) {
        // A refresh asks for page 1; otherwise 10 messages held give 10 / 10 + 1 + 0 = page 2.
        int pageIndex = isNew ? 1
                : messages.size() / 10 + 1 + (messages.size() % 10 > 0 ? 1 : 0);
        showLoading(true);
        GroupApi.getOneGroupMessageList(pageIndex, 10, groupId,
                new MessageListCallback(this, isNew));
    }

    /**
     * showSend true gives the chat_more image at px_64 by px_64; false gives chat_send at px_77 by
     * px_66. The modified params are set back on the button so it is laid out again with the new
     * size.
     */
    final void setSendMode(boolean showSend) {
        ViewGroup.LayoutParams layoutParams = moreButton.getLayoutParams();
        if (showSend) {
            moreButton.setImageResource(R.drawable.chat_more);
            layoutParams.width = (int) getResources().getDimension(
                    R.dimen.px_64);
            layoutParams.height = (int) getResources().getDimension(
                    R.dimen.px_64);
        } else {
            moreButton.setImageResource(R.drawable.chat_send);
            layoutParams.width = (int) getResources().getDimension(
                    R.dimen.px_77);
            layoutParams.height = (int) getResources().getDimension(
                    R.dimen.px_66);
        }
        moreButton.setLayoutParams(layoutParams);
    }

    private void buildIconPages() {
        // The page count is the ceiling of icons / 8: 20 icons leave 20 % 8 = 4, so 20 / 8 + 1 = 3
        // pages. An empty list gives 0 pages.
        int pages = icons.size() % 8 == 0 ? icons.size() / 8 : icons.size()
                / 8 + 1;
        for (int i = 0; i < pages; i++) {
            // This local list shadows the field, which is why the full source is reached as
            // this.icons.
            ArrayList<TrendsIconModel> icons = new ArrayList<TrendsIconModel>();
            // count caps the slice end at the list size, so with 20 icons the third page takes
            // indexes 16 to 19, four icons.
            int count = (i + 1) * 8 <= this.icons.size() ? (i + 1) * 8
                    : this.icons.size();
            for (int j = i * 8; j < count; j++) {
                icons.add(this.icons.get(j));
            }
            // Pages are appended in order, so the position in iconFragments matches the page
            // index.
            TrendsIcomFragment fragment = TrendsIcomFragment.newInstance(icons);
            iconFragments.add(fragment);
        }
    }

    private void setupViews() {
        inputEdit.addTextChangedListener(textWatcher);
        // Touching the input box goes to HideViewsTouchListener, which is built with this
        // fragment.
        inputEdit.setOnTouchListener(new HideViewsTouchListener(this));

        pagerAdapter = new TrendsPagerAdapter(this,
                getChildFragmentManager());
        trendsPager.setAdapter(pagerAdapter);

        // 设置发送信息textEdit 为仅支持发送140个字符的emotion键盘
        faceKeyboard.bindEditText(inputEdit, 140);
        iconButton.setOnClickListener(new ShowInputClickListener(this));
        iconSelect.setOnClickListener(new TabGrayClickListener(this));
        trendsSelect.setOnClickListener(new TabSwitchClickListener(this));

        // The more button starts with the chat_more image at the smaller size.
        setSendMode(true);
        moreButton.setOnClickListener(new SendClickListener(this));
        photoButton.setOnClickListener(new ChatMoreClickListener(this));
        opusButton.setOnClickListener(new ChatEmojiClickListener(this));
        photographButton.setOnClickListener(new ChatSendClickListener(this));
        voiceIcon.setOnClickListener(new ChatVoiceToggleListener(this));
        recordLayout.setOnTouchListener(new VoiceTouchListener(this));
        // The drawable is set from the resource first, so getDrawable returns the
        // AnimationDrawable kept in voiceAnimation.
        voiceAnim.setImageResource(R.drawable.voice_anim);
        voiceAnimation = (AnimationDrawable) voiceAnim.getDrawable();
        chatAdapter = new ChatMessageAdapter(this, getActivity());
        chatList.setAdapter(chatAdapter);
        chatList.setOnRefreshListener(new PullRefreshListener(this));
        // The first request always asks for page 1.
        loadMessages(true);

        // A plain thread, separate from the view hierarchy, is started on every setupViews call
        // and is given this fragment. alive turns false in onDestroy.
        Thread refreshThread = new Thread(new PeriodicRefreshRunnable(this));
        refreshThread.start();
    }

    final void openWorkSelect() {
        // Request code 123 is passed to the work selector for this group.
        SelectWorkActivity.startForGroup(this.getActivity(), this.groupId,
                123);
    }

    final void startRecord() {
        // Any recorder still open is stopped and released first, so the temp file and the
        // microphone belong to one MediaRecorder at a time.
        stopRecord();
        prepareRecorder();
        // A failed prepare is only logged. start is still called, and any exception it throws
        // shows the toast and returns.
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            recorder.start();
        } catch (Exception e) {
            showToast("录音失败，请检查是否开启录音权限");
            // On this path recordStartTime keeps its old value and the timer is not posted.
            return;
        }
        // The start time is taken just before voiceTimerRunnable is posted to handler with no
        // delay.
        recordStartTime = System.currentTimeMillis();
        handler.postDelayed(voiceTimerRunnable, 0);
    }

    final void stopRecord() {
        // A null recorder means nothing is recording, so repeated calls do nothing. A failing stop
        // is ignored so that release still runs, and the field is cleared so the next startRecord
        // builds a new recorder.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
            }
            recorder.release();
            recorder = null;
        }
    }

    final String encodeRecordBase64() {
        String code = "";
        try {
            File file = new File(recordPath);
            // The buffer is sized from the file length and filled by a single read. If any step
            // throws, the method returns the initial empty code.
            byte[] data = new byte[(int) file.length()];
            FileInputStream stream = new FileInputStream(file);
            stream.read(data);
            code = Base64.encodeBytes(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Synchronized on the fragment. Each call deletes the previous temp_record.amr, so a new
     * recording never follows stale data. MediaRecorder needs the audio source set before the
     * output format, and the output format before the output file and encoder, which is the order
     * used here.
     */
    private synchronized void prepareRecorder() {
        recordPath = AppEnvironment.getStudyRecordVoiceDir();
        recordPath += "temp_record.amr";
        File file = new File(recordPath);
        if (file.exists()) {
            file.delete();
        }

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setOutputFile(recordPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    /**
     * 选择一张照片
     */
    protected void pickImage() {
        // The chosen image comes back through onActivityResult with request code 10004.
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 10004);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTouchChat(MotionEvent event) {
        // Only the press is checked. If its raw Y lies above the bottom edge of chatList on screen
        // (its top plus its height), the keyboard and both panels are hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            chatList.getLocationOnScreen(screenPos);
            if (event.getRawY() < screenPos[1] + chatList.getHeight()) {
                KeyboardUtils.hideKeyboard(this.getActivity());
                moreLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
            }
        }
    }

    protected void capturePhoto() {
        // The photo path is a fixed temp_photo.jpg in the voice-record directory. If makeEmptyFile
        // fails, a missing-SD-card toast is shown. Otherwise the camera writes to that file and
        // reports back with code 10005.
        filePath = AppEnvironment.getStudyRecordVoiceDir() + "temp_photo.jpg";
        File file = new File(filePath);
        if (!GroupChatActivity.makeEmptyFile(file)) {
            Toast.makeText(getActivity(), R.string.no_sd_card, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 10005);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The more panel is hidden for every result, including cancelled ones.
        moreLayout.setVisibility(View.GONE);
        // For 10004 the picked Uri is converted to a file path and passed to the activity's
        // getBitmapStr with PhotoSelectedHandlerA. For 10005 the method ends by passing the
        // filePath chosen in capturePhoto to getBitmapStr with PhotoSelectedHandlerB.
        if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            Uri uri = data.getData();
            ((GroupChatActivity) this.getActivity()).getBitmapStr(
                    GroupChatActivity.getPath(this.getActivity(), uri),
                    new PhotoSelectedHandlerA(this));
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
            try {
                Cursor cursor = ((GroupChatActivity) getActivity()).managedQuery(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                        null, null, null);
                if (cursor.moveToLast()) {
                    String path = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (!TextUtils.isEmpty(path)) {
                    } else {
                    }
                }
            } catch (Exception e) {
                // Query failures are logged and do not stop the captured photo from being passed
                // on.
                GyLog.d("onActivityResult" + e.toString());
            }
            ((GroupChatActivity) getActivity()).getBitmapStr(filePath,
                    new PhotoSelectedHandlerB(this));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private TrendsPagerAdapter pagerAdapter;
    ChatMessageAdapter chatAdapter;
    boolean loaded;
    // 表情加载源
    ArrayList<TrendsIconModel> icons = new ArrayList<TrendsIconModel>();
    private long groupId;

    /**
     * Holds one TrendsIcomFragment per page of eight icons, filled by buildIconPages.
     */
    ArrayList<TrendsIcomFragment> iconFragments = new ArrayList<TrendsIcomFragment>();
    // 聊天数据列表
    ArrayList<GroupMessageModel> messages = new ArrayList<GroupMessageModel>();
    RoleModel role;

    @ResId(R.id.chat_lv)
    PullToRefreshListView chatList;

    @ResId(R.id.voice_anim)
    ImageView voiceAnim;

    @ResId(R.id.input_edit)
    EditText inputEdit;
    @ResId(R.id.input_voiceicon)
    ImageView voiceIcon;
    boolean isInRange = true;
    @ResId(R.id.input_record)
    ImageView recordButton;
    @ResId(R.id.input_record_layout)
    RelativeLayout recordLayout;

    // 表情键盘
    @ResId(R.id.input_icon)
    private ImageView iconButton;
    // 更多键盘
    @ResId(R.id.input_more)
    private ImageView moreButton;
    @ResId(R.id.more_layout)
    LinearLayout moreLayout;
    @ResId(R.id.input_photo)
    private ImageView photoButton;
    @ResId(R.id.input_opus)
    private ImageView opusButton;
    @ResId(R.id.input_photograph)
    private ImageView photographButton;

    @ResId(R.id.face_keyboard_view)
    FaceKeyboardView faceKeyboard;
    @ResId(R.id.trends_pager)
    GyViewPager trendsPager;
    @ResId(R.id.face_layout)
    LinearLayout faceLayout;
    @ResId(R.id.icon_select)
    ImageView iconSelect;
    @ResId(R.id.trends_select)
    ImageView trendsSelect;

    // 声音动画
    AnimationDrawable voiceAnimation;
    boolean isTimeAvailable = true;
    boolean sendMode = false;
    boolean isLongEnough = true;

    // 录音实例
    MediaRecorder recorder;
    String filePath;
    private String recordPath;

    /**
     * Set by startRecord once recording has started; it stays 0 until then.
     */
    long recordStartTime = 0;
    boolean isRecording = false;
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; startRecord posts
     * voiceTimerRunnable to it.
     */
    Handler handler = new Handler();

    /**
     * The four observers are each built with this fragment and registered in onViewCreated through
     * addAutoUnregisterObserver.
     */
    private GroupDataObserver chatObserver = new ChatNotifyListener(this);
    private ListRefreshObserver voiceObserver = new ListRefreshCallback(this);
    private RefreshNotifyObserver messageObserver = new RefreshNotifyListener(this);
    private TrendsIconObserver groupObserver = new TrendsIconCallback(this);

    /**
     * Reused for each getLocationOnScreen call in onTouchChat; index 1 holds the list's top edge
     * on screen.
     */
    int[] screenPos = new int[2];
    Handler timerHandler = new RefreshHandler(this);
    /**
     * Starts true and becomes false in onDestroy, after the base class's own teardown.
     */
    boolean alive = true;

    private TextWatcher textWatcher = new InputTextWatcher(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        alive = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_chat, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are registered before the views are bound.
        addAutoUnregisterObserver(chatObserver);
        addAutoUnregisterObserver(voiceObserver);
        addAutoUnregisterObserver(messageObserver);
        addAutoUnregisterObserver(groupObserver);
        Injector.inject(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            groupId = bundle.getLong("group_id");
        }
        // The shared icon list is copied into the field that buildIconPages slices. It must be
        // filled first, because an empty list yields 0 pages.
        icons.addAll(TrendsIconList.icons);

        // 构建表情列表
        buildIconPages();
        // iconFragments is complete before setupViews attaches the pager adapter.
        setupViews();
    }

    /**
     * Created with this fragment when the field is initialized; startRecord posts it to handler.
     */
    Runnable voiceTimerRunnable = new VoiceTimerRunnable(this);
}
