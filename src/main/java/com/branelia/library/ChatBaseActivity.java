/*
 * Supplies the shared chat input bar for subclasses: a text field tied to a face keyboard, a pager
 * of icon fragments eight per page, voice recording to a fixed AMR file, and photo picking from
 * the album or the camera. Subclasses provide isChildChat, getVoiceAnimView and sendMessage. The
 * base calls sendMessage(3, recordPath) when a recording of at least one second ends. initViews
 * reads the injected views and loads the icons, so it must run after injection. recordPath and
 * photoPath carry file locations from the recorder and camera code to the send and result
 * handlers.
 */
package com.branelia.library;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.branelia.AppEnvironment;
import com.branelia.fragment.TrendsIcomFragment;
import com.branelia.network.model.TrendsIconModel;
import com.branelia.util.TrendsIconList;
import com.branelia.widget.GyViewPager;
import com.branelia.widget.face.FaceKeyboardView;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseSocialActivity;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class ChatBaseActivity extends BaseSocialActivity
{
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

    private ChatBasePagerAdapter trendsPagerAdapter;

    private ArrayList<TrendsIconModel> trendsIcons = new ArrayList<TrendsIconModel>();

    ArrayList<TrendsIcomFragment> trendsFragments = new ArrayList<TrendsIcomFragment>();

    /**
     * Returns the injected field, which is null until injection has run.
     */
    public EditText getInputEdit()
    {
        return this.inputEdit;
    }

    /**
     * Chooses the initial state of the more/send button in initViews.
     */
    public abstract boolean isChildChat();

    boolean hasMoreIcons = false;

    private void initTrendsFragments()
    {
        // Pages round up: 17 icons give 17 / 8 = 2, plus 1 for the remainder, so 3 pages, and the
        // last page holds only index 16.
        int pageCount = trendsIcons.size() % 8 == 0 ? (trendsIcons.size() / 8) : (trendsIcons.size() / 8 + 1); // 页数
        for (int i = 0; i < pageCount; i++)
        {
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

    public void initViews()
    {
        // Each call appends the shared icons again, so a second call would build duplicate pages.
        trendsIcons.addAll(TrendsIconList.icons);
        initTrendsFragments();

        trendsPagerAdapter = new ChatBasePagerAdapter(this, getSupportFragmentManager());
        trendsPager.setAdapter(trendsPagerAdapter);

        inputEdit.addTextChangedListener(inputWatcher);
        inputEdit.setOnTouchListener(new HidePanelTouchListener2(this));

        faceKeyboard.bindEditText(inputEdit, 140);

        iconSwitch.setOnClickListener(new ShowVoicePanelClickListener(this));

        iconSelect.setOnClickListener(new ChatTabOneClickListener(this));

        trendsSelect.setOnClickListener(new ChatTabTwoClickListener(this));

        // A child chat starts with the more icon; any other chat starts with the send icon.
        updateSendButton(this.isChildChat());

        moreButton.setOnClickListener(new ChatSendClickListener(this));

        photoButton.setOnClickListener(new PickAlbumClickListener(this));

        opusButton.setOnClickListener(new NoOpClickListener(this));

        photographButton.setOnClickListener(new PickCameraClickListener(this));

        voiceIcon.setOnClickListener(new VoiceToggleClickListener2(this));

        recordLayout.setOnTouchListener(new VoiceTouchListener(this));
    }

    /**
     * 语音录制
     */
    private String recordPath;
    private MediaRecorder recorder;
    Handler handler = new Handler();
    boolean recording = false;
    /**
     * Compared against SystemClock.uptimeMillis in stopVoiceRecord, so both ends use the same
     * clock.
     */
    long recordStartTime = 0;
    Runnable recordTimer = new VoiceTimeLimitRunnable(this);

    public abstract ImageView getVoiceAnimView();

    private TextWatcher inputWatcher = new InputTextWatcher(this);

    /**
     * true shows chat_more at px_64 square, and false shows chat_send at px_77 by px_66. The
     * params are set back so that the size takes effect.
     */
    final void updateSendButton(boolean bt)
    {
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

    /**
     * 波浪效果
     */
    private void startVoiceAnim()
    {
        if (recording == false)
        {
            recording = true;
            getVoiceAnimView().setVisibility(View.VISIBLE);
            getVoiceAnimView().setImageResource(R.drawable.voice_anim);
            ((AnimationDrawable) getVoiceAnimView().getDrawable()).start();
            new VoiceRecordThread(ChatBaseActivity.this).start();
        }
    }

    public abstract void sendMessage(int type, String content);

    /**
     * 发送语音
     */
    final void stopVoiceRecord()
    {
        // The animation view is hidden even when no recording is active.
        getVoiceAnimView().setVisibility(View.GONE);
        if (recording)
        {
            recording = false;
            stopRecorder();
            // Removing the callbacks stops a pending recordTimer run after the recording has
            // ended.
            handler.removeCallbacks(recordTimer);
            // Recordings under one second are dropped with a toast: starting at uptime 5000 and
            // stopping at 5600 gives 600, so nothing is sent.
            if (SystemClock.uptimeMillis() - recordStartTime < 1000)
            {
                showToast(R.string.short_time);
            }
            else
            {
                // Voice messages are type 3, with the file path as content.
                sendMessage(3, recordPath);
            }
        }
    }

    /**
     * 开始语音录制
     */
    final void startRecord()
    {
        // Releases any earlier recorder before a fresh one is configured.
        stopRecorder(); // 先停止上一次录音
        prepareRecorder();

        try
        {
            recorder.prepare();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        recorder.start();
        // The start time is taken only after start returns.
        recordStartTime = SystemClock.uptimeMillis();
        handler.postDelayed(recordTimer, 0);
    }

    /**
     * 释放语音录制器
     */
    private void stopRecorder()
    {
        if (recorder != null)
        {
            try
            {
                // stop can throw, for example when it is called right after start with no audio
                // captured. The error is ignored so that the recorder is still released.
                recorder.stop();
            }
            catch (Exception e)
            {

            }
            recorder.release();
            recorder = null;
        }
    }

    final synchronized void prepareRecorder()
    {
        recordPath = AppEnvironment.getStudyRecordVoiceDir();
        // Each recording overwrites the same file, and any existing copy is deleted before the
        // recorder is created.
        recordPath = recordPath + "temp_record.amr";
        File file = new File(recordPath);
        if (file.exists())
        {
            file.delete();
        }
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // Source, format, output file and encoder are set in the order MediaRecorder requires,
        // ahead of prepare in startRecord.
        recorder.setOutputFormat(3);
        recorder.setOutputFile(recordPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    /** 调用系统相机拍照 */
    @Override
    protected void doPickCameraPhoto()
    {
        // The camera output goes to a fixed file in the external cache directory, so each capture
        // replaces the last.
        photoPath = new File(getExternalCacheDir(), "temp_photo.jpg").getAbsolutePath();
        File out = new File(photoPath);
        // When the empty output file cannot be created, a no-SD-card toast is shown and the camera
        // is not launched.
        if (!makeEmptyFile(out))
        {
            Toast.makeText(this, R.string.no_sd_card, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera writes to photoPath, which the CIRCLERESULT branch of onActivityResult reads
        // back.
        startActivityForResult(intent, CIRCLERESULT);
    }

    @Override
    protected void doPickAlbumPhoto()
    {
        try
        {
            // 使用intent调用系统提供的相册功能，使用startActivityForResult是为了获取用户选择的图片
            Intent getAlbum = new Intent();
            getAlbum.setType("image/*");// 设置开启的意图，在这里设置的是开启类型为图片的意图
            getAlbum.setAction(Intent.ACTION_GET_CONTENT);// 设置动作
            startActivityForResult(getAlbum, PHOTORESOULT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static final int PHOTORESOULT = 10004;
    private static final int CIRCLERESULT = 10005;

    String photoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The more panel closes on every result, cancelled ones included.
        moreLayout.setVisibility(View.GONE);
        if (resultCode == RESULT_OK && requestCode == PHOTORESOULT)
        {
            // The picked content URI is resolved to a file path before getBitmapStr processes it.
            String thePath = getPath(this, data.getData());
            getBitmapStr(thePath, new ChatImagePickCallback(this));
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
                // A failed media-store query is only logged, and the photo at photoPath is
                // processed regardless.
                GyLog.d("onActivityResult" + e.toString());
            }

            getBitmapStr(photoPath, new ChatGalleryPickCallback(this));
        }
        else
        {
            // Other request codes and non-OK results go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
