/*
 * Runs a one-to-one chat with the child whose id arrives in the intent. It pages messages ten at a
 * time, sends text, icon, voice and photo messages as multipart requests, records voice with
 * MediaRecorder and picks photos from the album or the camera. onCreate copies the shared icon
 * list, injects the views and splits the icons into pager fragments of eight; initViews then reads
 * the extras, wires the listeners and loads page 1. The recorder and camera code write recordPath
 * and photoPath, which sendMessage later reads, and the size of messageList decides which older
 * page comes next. Activity results are routed by request code.
 */
package com.branelia.library;

import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.branelia.AppEnvironment;
import com.branelia.event.ResponseObserver;
import com.branelia.fragment.OnTrendsIconSelectedListener;
import com.branelia.fragment.TrendsIcomFragment;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.model.TrendsIconModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.KeyboardUtils;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.TrendsIconList;
import com.branelia.util.ViewUtils;
import com.branelia.widget.GyViewPager;
import com.branelia.widget.face.FaceKeyboardView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ChatActivity extends BaseFragmentActivity implements OnTrendsIconSelectedListener
{
    @ResId(R.id.titlebar_back)
    private ImageView titleBack;

    @ResId(R.id.titlebar_title)
    private TextView titleView;

    @ResId(R.id.chat_lv)
    PullToRefreshListView chatListView;

    @ResId(R.id.voice_anim)
    ImageView voiceAnimView;

    @ResId(R.id.input_edit)
    EditText inputEdit;

    @ResId(R.id.input_voiceicon)
    ImageView voiceIcon;

    @ResId(R.id.input_record)
    ImageView recordButton;

    @ResId(R.id.input_record_layout)
    RelativeLayout recordLayout;

    @ResId(R.id.input_icon)
    private ImageView iconSwitch;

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

    private ChatActivityPagerAdapter trendsPagerAdapter;

    ChatMessageAdapter chatAdapter;

    private String toChildId;
    private String toChildName;

    ArrayList<TrendsIconModel> trendsIcons = new ArrayList<TrendsIconModel>();
    ArrayList<TrendsIcomFragment> trendsFragments = new ArrayList<TrendsIcomFragment>();
    ArrayList<ChildMessageModel> messageList = new ArrayList<ChildMessageModel>();

    /**
     * Receives the tochildname extra and becomes the title; it stays empty when the intent has no
     * extras.
     */
    private String emptyText = "";
    boolean hasMoreIcons = true;
    boolean hasMoreMessages = true;
    boolean firstLoad = true;

    private void initTrendsFragments()
    {
        // Pages round up: 20 icons give 20 / 8 = 2, plus 1 for the remainder of 4, so 3 pages. An
        // empty list gives 0 pages and no fragments.
        int pageCount = trendsIcons.size() % 8 == 0 ? (trendsIcons.size() / 8) : (trendsIcons.size() / 8 + 1); // 页数
        for (int i = 0; i < pageCount; i++)
        {
            // The last page is clamped to the list size, so for 20 icons page index 2 covers
            // indices 16 to 19.
            int end = (i + 1) * 8 <= trendsIcons.size() ? (i + 1) * 8 : trendsIcons.size();
            ArrayList<TrendsIconModel> temp = new ArrayList<TrendsIconModel>();
            for (int j = i * 8; j < end; j++)
            {
                temp.add(trendsIcons.get(j));
            }

            TrendsIcomFragment fragment = TrendsIcomFragment.newInstance(temp);
            trendsFragments.add(fragment);
        }
    }

    final void sendMessage(int type, String content)
    {
        showLoading(true);

        // Stays null for text and icon messages, so only types 3 and 4 upload a file part named
        // "file".
        MultipartBody.Part photoPart = null;
        if (type == 3)
        {
            photoPart = RetrofitClient.getMultipartBodyPart("file", recordPath);
            // Voice messages send an empty text body, and the audio comes from the file at
            // recordPath.
            content = "";
        }

        else if (type == 4)
        {
            photoPart = RetrofitClient.getMultipartBodyPart("file", photoPath);
            // Photo messages upload the file named by photoPath, which the camera flow sets.
            content = "";
        }

        RequestBody contentBody = RetrofitClient.getRequestBody(content);
        if (toChildName == null)
        {
            toChildName = "";
        }

        RetrofitClient.getOtherApis().sendMessage_v6(toChildId, type, contentBody, toChildName, photoPart)
                .enqueue(new SendMessageCallback(ChatActivity.this));
    }

    public static void start(Context con, String tochildid,String tochildname)
    {
        Intent intent = new Intent(con, ChatActivity.class);
        intent.putExtra("tochildid", tochildid);
        intent.putExtra("tochildname", tochildname);
        ViewUtils.startActivityWithAnimation(con, intent, LayoutOrientation.HORIZONTAL);
    }

    final void loadMessages(boolean refresh)
    {
        int nextPage = 1;
        if (!refresh)
        { // 往上翻页才需要：
            int offset = messageList.size();
            // The page size is 10 and older pages come next: 25 loaded messages give 2 + 1 + 1 =
            // page 4, and 20 give 2 + 0 + 1 = page 3. A refresh always asks for page 1.
            nextPage = offset / 10 + (offset % 10 > 0 ? 1 : 0) + 1;
        }

        showLoading(true);
        RetrofitClient.getOtherApis().getOne2OneMessageList_v6(toChildId, nextPage, 10)
                .enqueue(new LoadMessagesCallback(ChatActivity.this, refresh));
    }

    public static boolean isEmptyOrZero(String content)
    {
        // Returns true for null, for the empty string and for exactly "0"; TextUtils.isEmpty
        // handles null before equals is reached.
        return TextUtils.isEmpty(content) || content.equals("0");
    }

    private void initViews()
    {
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        if (bd != null)
        {
            toChildId = intent.getStringExtra("tochildid");
            emptyText = intent.getStringExtra("tochildname");
        }

        titleView.setText(emptyText);
        titleBack.setOnClickListener(new BackClickListener(this));

        trendsPagerAdapter = new ChatActivityPagerAdapter(this, getSupportFragmentManager());
        trendsPager.setAdapter(trendsPagerAdapter);

        inputEdit.addTextChangedListener(inputWatcher);
        inputEdit.setOnTouchListener(new HidePanelTouchListener(this));

        faceKeyboard.bindEditText(inputEdit, 140);

        iconSwitch.setOnClickListener(new ShowInputClickListener(this));

        // The bar starts in the true state, which shows the more icon.
        updateSendButton(true);

        moreButton.setOnClickListener(new SendClickListener(this));

        iconSelect.setOnClickListener(new ShowFirstTabClickListener(this));

        trendsSelect.setOnClickListener(new ShowSecondTabClickListener(this));

        photoButton.setOnClickListener(new AlbumPickClickListener(this));

        opusButton.setOnClickListener(new ActionClickListener(this));

        photographButton.setOnClickListener(new CameraPickClickListener(this));

        voiceIcon.setOnClickListener(new VoiceToggleClickListener(this));

        recordLayout.setOnTouchListener(new VoiceRecordTouchListener(this));

        voiceAnimView.setImageResource(R.drawable.voice_anim);
        // setImageResource must run first so that getDrawable returns the animation; the cast
        // assumes voice_anim is an animation-list drawable.
        voiceAnimation = (AnimationDrawable) voiceAnimView.getDrawable();

        chatAdapter = new ChatMessageAdapter(this, this);
        chatListView.setAdapter(chatAdapter);
        chatListView.setOnRefreshListener(new ChatRefreshListener(this));

        // The first load is a refresh, so it requests page 1.
        loadMessages(true);
    }

    private TextWatcher inputWatcher = new ChatInputWatcher(this);

    final void updateSendButton(boolean bt)
    {
        // The existing layout params are edited and set back so that the view lays out at the new
        // size. true gives chat_more at px_64 square; false gives chat_send at px_77 by px_66.
        ViewGroup.LayoutParams layoutParams = moreButton.getLayoutParams();
        if (bt)
        {
            moreButton.setImageResource(R.drawable.chat_more);
            layoutParams.width = (int) getResources().getDimension(R.dimen.px_64);
            layoutParams.height = (int) getResources().getDimension(R.dimen.px_64);
        }
        else
        {
            moreButton.setImageResource(R.drawable.chat_send);
            layoutParams.width = (int) getResources().getDimension(R.dimen.px_77);
            layoutParams.height = (int) getResources().getDimension(R.dimen.px_66);
        }
        moreButton.setLayoutParams(layoutParams);
    }

    final void openSelectWork()
    {
        // Request code 12345 is matched in onActivityResult, where a successful return reloads
        // page 1.
        SelectWorkActivity.startForTarget(this, toChildId, 12345);
    }

    private String recordPath;
    MediaRecorder recorder;
    AnimationDrawable voiceAnimation; // 语音动画
    long recordStartTime = 0;
    boolean recording = false;

    final void startRecord()
    {
        // Any recorder left from an earlier attempt is stopped and released before a fresh one is
        // built.
        stopRecord(); // 先停止上一次录音
        prepareRecorder();

        try
        {
            // A prepare failure is only logged; start then throws and the toast path below runs.
            recorder.prepare();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        try
        {
            recorder.start();
        }
        catch (Exception e)
        {
            // On failure the method returns without setting the start time or posting the timer.
            showToast("录音失败，请检查是否开启录音权限");
            return;
        }

        // Timing uses wall-clock milliseconds, and the timer task is posted to run at once.
        recordStartTime = System.currentTimeMillis();
        handler.postDelayed(recordTimer, 0);
    }

    /**
     * Created during construction, so it posts to the looper of the thread that creates the
     * activity.
     */
    Handler handler = new Handler();

    Runnable recordTimer = new VoiceTimerTask(this);

    /**
     * Does nothing when no recorder exists. Errors from stop are ignored. The recorder is always
     * released and cleared.
     */
    final void stopRecord()
    {
        if (recorder != null)
        {
            try
            {
                recorder.stop();
            }
            catch (Exception e)
            {
            }
            recorder.release();
            recorder = null;
        }
    }

    boolean sending = false;

    final String encodeRecordToBase64()
    {
        InputStream in = null;
        String result = "";
        try
        {
            File file = new File(recordPath);
            // The buffer is sized to the whole file and filled by a single read before encoding.
            // Any exception leaves the empty result, which is then returned.
            byte[] bytes = new byte[(int) file.length()]; // file size
            in = new FileInputStream(file);
            in.read(bytes);
            // encode to base 64
            result = Base64.encodeBytes(bytes);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private synchronized void prepareRecorder()
    {
        recordPath = AppEnvironment.getStudyRecordVoiceDir();
        // Every recording goes to the same file, and any old copy is deleted first.
        recordPath = recordPath + "temp_record.amr";
        File file = new File(recordPath);
        if (file.exists()) file.delete();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: the audio source first, then the output format, then the
        // output file and the encoder, all before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(3);
        recorder.setOutputFile(recordPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // A touch going down above the chat list's bottom edge, computed as top plus height,
        // closes the keyboard and both panels. The event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
            && ev.getRawY() < (chatListView.getTop() + chatListView.getHeight()))
        {
            KeyboardUtils.hideKeyboard(this);
            moreLayout.setVisibility(View.GONE);
            faceLayout.setVisibility(View.GONE);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onIconSelected(TrendsIconModel icon)
    {
        // Icon messages use type 7 and send the icon id as text, with no file part.
        sendMessage(7, icon.id);
    }

    @Override
    protected void doPickAlbumPhoto()
    {
        try
        {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Any exception, such as no app being able to handle the intent, is only logged.
            startActivityForResult(intent, PHOTORESOULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static final int PHOTORESOULT = 10004;
    private static final int CIRCLERESULT = 10005;

    /** 调用系统相机拍照 */
    @Override
    protected void doPickCameraPhoto()
    {

        photoPath = AppEnvironment.getStudyRecordVoiceDir() + "temp_photo.jpg";
        File out = new File(photoPath);
        // If the empty output file cannot be made, a no-SD-card toast is shown and the camera is
        // not opened.
        if (!makeEmptyFile(out))
        {
            Toast.makeText(this, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(out);
        // The camera writes the picture into photoPath, which the CIRCLERESULT branch later reads.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, CIRCLERESULT);

    }

    String photoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The more panel is hidden on every result, including cancelled ones.
        moreLayout.setVisibility(View.GONE);
        if (resultCode == RESULT_OK && requestCode == PHOTORESOULT)
        {
            // The content URI from the album is turned into a file path before getBitmapStr
            // processes it.
            String thePath = getPath(this, data.getData());
            getBitmapStr(thePath, new AlbumPhotoCallback(this));
        }

        else if (resultCode == RESULT_OK && requestCode == CIRCLERESULT)
        {
            try
            {
                Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                if (cursor.moveToLast())
                {
                    TextUtils.isEmpty(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)));
                }
            }
            catch (Exception e)
            {
                // A failed media-store query is only logged and does not stop the photo at
                // photoPath from being processed.
                GyLog.d("onActivityResult" + e.toString());
            }

            getBitmapStr(photoPath, new CameraPhotoCallback(this));
        }

        else if (resultCode == RESULT_OK && requestCode == 12345)
        {
            loadMessages(true);
        }

        else
        {
            // Other request codes, and any result that is not RESULT_OK, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);

        // The icons must be copied before initTrendsFragments splits them into pages.
        trendsIcons.addAll(TrendsIconList.icons);
        Injector.inject(this);

        initTrendsFragments();
        initViews();
        addAutoUnregisterObserver(lifecycleObserver);
    }

    private ResponseObserver lifecycleObserver = new ChatEventSubscriber(this);
}
