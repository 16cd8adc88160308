/*
 * Renders the group chat list held in GroupChatFragment.messages, reading the fragment's list on
 * every call instead of keeping a copy. getView reuses a view holder, then does one of three
 * things. Type 1 rows become a centred tip. Rows whose sender id matches the logged-in user id
 * become right-side bubbles, and all others become left-side bubbles, each with one content layout
 * chosen by message type. Voice rows share a single MediaPlayer, and each message stores a
 * mediaPlayerState. The player listeners change that state through setPlayerState, which refreshes
 * the list so the voice icons are redrawn from the state.
 */
package com.branelia.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.AppParams;
import com.branelia.network.model.GroupMessageModel;
import com.branelia.network.model.TrendsIconModel;
import com.branelia.util.DateUtils;
import com.branelia.widget.GifView;
import com.branelia.widget.face.FaceData;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.Iterator;

class ChatMessageAdapter extends BaseAdapter{
    /**
     * The only player for every voice row: playVoice creates a new one after stopPlayback has
     * released the old one and set this field to null.
     */
    private MediaPlayer player;

    Context context;
    /**
     * Supplies messages, icons, the handler and the activity; any change to its lists must be
     * followed by notifyDataSetChanged, as with any BaseAdapter.
     */
    final GroupChatFragment fragment;

    public ChatMessageAdapter(GroupChatFragment fragment, Context context){
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows until the fragment
        // assigns one.
        return fragment.messages == null ? 0 : fragment.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever messages are inserted before a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessageViewHolder holder = null;
        // Standard holder reuse: inflate and look up child views once, keep the holder in the
        // view's tag, and reuse both for recycled rows. Because rows are recycled, each bind path
        // below sets visibility on every layout it touches rather than relying on defaults.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_chat, null);
            holder = new ChatMessageViewHolder(this);
            holder.injectViews(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ChatMessageViewHolder) convertView.getTag();
        }

        //开头的提示文本
        GroupMessageModel model = fragment.messages.get(position);
        // Type 1 rows show only the centred tip text; both bubble sides are hidden in
        // bindTextAndRole.
        if(model.type == 1){
            bindTextAndRole(holder,model);
        }else{

            //不显示提示文本
            holder.tipText.setVisibility(View.GONE);

            //显示窗口
            if(AppParams.getInstance().getUserId().equals(model.fromchildrenid + "")){
                bindRightMessage(holder, position);
            }else{
                bindLeftMessage(holder, position);
            }
        }


        // All four avatar listeners are replaced on every bind, even for hidden views, so a
        // recycled row never opens the previous row's sender.
        holder.leftAvatar.setOnClickListener(new LeftAvatarClickListener(this, model));
        holder.leftVipAvatarLayout.setOnClickListener(new LeftVipAvatarClickListener(this, model));
        holder.rightAvatar.setOnClickListener(new RightAvatarClickListener(this, model));
        holder.rightVipAvatarLayout.setOnClickListener(new RightVipAvatarClickListener(this, model));

        return convertView;
    }

    //////////////////////////////////////////自己发////////////////////////////////////////////////////////
    private void bindRightMessage(ChatMessageViewHolder holder, int position){
        holder.rightLayout.setVisibility(View.VISIBLE);
        holder.leftLayout.setVisibility(View.GONE);

        GroupMessageModel message = fragment.messages.get(position);
        if(message != null){

            bindRightRole(holder,message);
            // A viplevel above zero uses the framed avatar layout and the badge; otherwise the
            // plain avatar is used. Both branches set both visibilities so that recycled rows are
            // reset.
            if(message.viplevel > 0){
                holder.rightVipAvatarLayout.setVisibility(View.VISIBLE);
                holder.rightAvatar.setVisibility(View.GONE);
                ImageProxy.displayAvatar(holder.rightVipAvatar, message.fromphoto);

                holder.rightBadge.setVisibility(View.VISIBLE);
            }else{
                holder.rightVipAvatarLayout.setVisibility(View.GONE);
                holder.rightAvatar.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(holder.rightAvatar, message.fromphoto);

                holder.rightBadge.setVisibility(View.GONE);
            }
            int type = message.type;
            // Type 3 is voice, 2 is text, 4 is image, 6 is scene, 5 is work and 7 is emoticon;
            // each case hides the other five content layouts and shows its own.
            switch (type) {
                case 3:

                    //文字
                    holder.rightTextLayout.setVisibility(View.GONE);
                    //图片
                    holder.rightImageLayout.setVisibility(View.GONE);
                    //作品
                    holder.rightWorkLayout.setVisibility(View.GONE);
                    //场景
                    holder.rightSceneLayout.setVisibility(View.GONE);
                    //表情
                    holder.rightFaceLayout.setVisibility(View.GONE);


                    //语音
                    holder.rightVoiceLayout.setVisibility(View.VISIBLE);
                    bindRightVoice(holder, message);
                    break;
                case 2:

                    //图片
                    holder.rightImageLayout.setVisibility(View.GONE);
                    //语音
                    holder.rightVoiceLayout.setVisibility(View.GONE);
                    //作品
                    holder.rightWorkLayout.setVisibility(View.GONE);
                    //场景
                    holder.rightSceneLayout.setVisibility(View.GONE);
                    //表情
                    holder.rightFaceLayout.setVisibility(View.GONE);

                    //文字
                    holder.rightTextLayout.setVisibility(View.VISIBLE);
                    bindTextMessage(holder.rightTextLayout, message);
                    break;
                case 4:

                    //语音
                    holder.rightVoiceLayout.setVisibility(View.GONE);
                    //文字
                    holder.rightTextLayout.setVisibility(View.GONE);
                    //作品
                    holder.rightWorkLayout.setVisibility(View.GONE);
                    //场景
                    holder.rightSceneLayout.setVisibility(View.GONE);
                    //表情
                    holder.rightFaceLayout.setVisibility(View.GONE);
                    //图片
                    holder.rightImageLayout.setVisibility(View.VISIBLE);
                    ImageProxy.displayImage(holder.rightImage, message.content);

                    // The outer image frame and the inner image get fixed sizes, with the inner
                    // size smaller and centred, so the outer layout shows as a border around the
                    // picture.
                    ViewGroup.LayoutParams layoutImg = holder.rightImageLayout.getLayoutParams();
                    layoutImg.height = (int) context.getResources().getDimension(R.dimen.px_232);
                    layoutImg.width = (int) context.getResources().getDimension(R.dimen.px_320);
                    holder.rightImageLayout.setLayoutParams(layoutImg);
                    holder.rightImageLayout.setGravity(Gravity.CENTER);

                    ViewGroup.LayoutParams layoutImgContent = holder.rightImage.getLayoutParams();
                    layoutImgContent.height = (int) context.getResources().getDimension(R.dimen.px_216);
                    layoutImgContent.width = (int) context.getResources().getDimension(R.dimen.px_296);
                    holder.rightImage.setLayoutParams(layoutImgContent);
                    holder.rightImageLayout.setOnClickListener(new RightImageClickListener(this, message));
                    break;
                case 6:

                    //语音
                    holder.rightVoiceLayout.setVisibility(View.GONE);
                    //文字
                    holder.rightTextLayout.setVisibility(View.GONE);
                    //图片
                    holder.rightImageLayout.setVisibility(View.GONE);
                    //作品
                    holder.rightWorkLayout.setVisibility(View.GONE);
                    //表情
                    holder.rightFaceLayout.setVisibility(View.GONE);

                    //场景
                    holder.rightSceneLayout.setVisibility(View.VISIBLE);
                    bindSceneMessage(holder.rightSceneLayout, message);
                    break;
                case 5:

                    //语音
                    holder.rightVoiceLayout.setVisibility(View.GONE);
                    //文字
                    holder.rightTextLayout.setVisibility(View.GONE);
                    //图片
                    holder.rightImageLayout.setVisibility(View.GONE);
                    //场景
                    holder.rightSceneLayout.setVisibility(View.GONE);
                    //表情
                    holder.rightFaceLayout.setVisibility(View.GONE);

                    //作品
                    holder.rightWorkLayout.setVisibility(View.VISIBLE);
                    bindWorkMessage(holder.rightWorkLayout, message);
                    break;
                case 7:

                    //语音
                    holder.rightVoiceLayout.setVisibility(View.GONE);
                    //文字
                    holder.rightTextLayout.setVisibility(View.GONE);
                    //图片
                    holder.rightImageLayout.setVisibility(View.GONE);
                    //场景
                    holder.rightSceneLayout.setVisibility(View.GONE);
                    //作品
                    holder.rightWorkLayout.setVisibility(View.GONE);

                    //表情
                    holder.rightFaceLayout.setVisibility(View.VISIBLE);
                    showEmoticon(holder.rightFaceGif,message.content);
                    break;
            }
            // The time separator is decided from this row and the one above it, after the content
            // is bound.
            bindTimeSeparator(holder, position);
        }
    }

    /**
     * Voice content has the form "path#milliseconds" and is drawn only when splitting gives at
     * least two parts. State 0 shows the still icon and state 2 starts the animation; other states
     * leave the icon unchanged.
     */
    private void bindRightVoice(ChatMessageViewHolder holder, GroupMessageModel model){
        if(splitVoiceContent(model.content) != null && splitVoiceContent(model.content).length >= 2){
            if(model.mediaPlayerState == 0){
                holder.rightVoiceIcon.setImageResource(R.drawable.voice_play_3r);
            }else if(model.mediaPlayerState == 2){
                holder.rightVoiceIcon.setImageResource(R.drawable.hd_voiceplay_right_anim);
                AnimationDrawable drawable = (AnimationDrawable) holder.rightVoiceIcon.getDrawable();
                if(null != drawable){
                    // The AnimationDrawable is started through a 10 ms post on the fragment's
                    // handler rather than started directly while the row is being bound.
                    fragment.getHandler().postDelayed(new AnimationStartRunnable2(this, drawable), 10);
                }
            }

            int voiceSecTime = getVoiceDuration(model.content);
            // Durations under one second divide down to 0 and are shown as 1s; for example, 800 ms
            // becomes 0 and then 1.
            if(voiceSecTime == 0){
                voiceSecTime++;
            }
            holder.rightVoiceDuration.setText(voiceSecTime + "s");

            ViewGroup.LayoutParams param2 = holder.rightVoiceLayout.getLayoutParams();
            // Width is the base dimension plus a number of steps: 3 steps below 4 s, seconds minus
            // 1 from 4 to 19 s, and 19 steps from 20 s up. So 2 s gives base+3, 10 s gives base+9
            // and 45 s gives base+19. The width grows without a jump at 4 s, where 4-1 equals 3.
            if(voiceSecTime < 4){
                param2.width = (int) context.getResources().getDimension(R.dimen.px_90) + 3 * (int) context.getResources().getDimension(R.dimen.px_10);
            }else if(voiceSecTime >= 4 && voiceSecTime < 20){
                param2.width = (int) context.getResources().getDimension(R.dimen.px_90) + (voiceSecTime - 1) * (int) context.getResources().getDimension(R.dimen.px_10);
            }else{
                param2.width = (int) context.getResources().getDimension(R.dimen.px_90) + 19 * (int) context.getResources().getDimension(R.dimen.px_10);
            }
            param2.height = (int) context.getResources().getDimension(R.dimen.px_76);
            holder.rightVoiceLayout.setLayoutParams(param2);
            // Tapping your own voice bubble plays it through playVoice.
            holder.rightVoiceLayout.setOnClickListener(new VoiceResendClickListener(this, model));
        }
    }
    ///////////////////////////////////////////别人发送//////////////////////////////////////////////////////
    private void bindLeftMessage(ChatMessageViewHolder holder,int position){
        holder.rightLayout.setVisibility(View.GONE);
        holder.leftLayout.setVisibility(View.VISIBLE);

        GroupMessageModel message = fragment.messages.get(position);
        if(message != null){

            bindLeftRole(holder,message);
            if(message.viplevel > 0){
                holder.leftVipAvatarLayout.setVisibility(View.VISIBLE);
                holder.leftAvatar.setVisibility(View.GONE);
                ImageProxy.displayAvatar(holder.leftVipAvatar, message.fromphoto);

                holder.leftBadge.setVisibility(View.VISIBLE);
            }else{
                holder.leftVipAvatarLayout.setVisibility(View.GONE);
                holder.leftAvatar.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(holder.leftAvatar, message.fromphoto);

                holder.leftBadge.setVisibility(View.GONE);
            }

            int type = message.type;
            switch (type) {
                case 3:

                    //文字
                    holder.leftTextLayout.setVisibility(View.GONE);
                    //图片
                    holder.leftImageLayout.setVisibility(View.GONE);
                    //作品
                    holder.leftWorkLayout.setVisibility(View.GONE);
                    //场景
                    holder.leftSceneLayout.setVisibility(View.GONE);
                    //表情
                    holder.leftFaceLayout.setVisibility(View.GONE);

                    //语音
                    holder.leftVoiceLayout.setVisibility(View.VISIBLE);
                    bindLeftVoice(holder, message);
                    break;
                case 2:

                    //图片
                    holder.leftImageLayout.setVisibility(View.GONE);
                    //语音
                    holder.leftVoiceLayout.setVisibility(View.GONE);
                    //作品
                    holder.leftWorkLayout.setVisibility(View.GONE);
                    //场景
                    holder.leftSceneLayout.setVisibility(View.GONE);
                    //表情
                    holder.leftFaceLayout.setVisibility(View.GONE);

                    //文字
                    holder.leftTextLayout.setVisibility(View.VISIBLE);
                    bindTextMessage(holder.leftTextLayout, message);
                    break;
                case 4:

                    //文字
                    holder.leftTextLayout.setVisibility(View.GONE);
                    //语音
                    holder.leftVoiceLayout.setVisibility(View.GONE);
                    //作品
                    holder.leftWorkLayout.setVisibility(View.GONE);
                    //场景
                    holder.leftSceneLayout.setVisibility(View.GONE);
                    //表情
                    holder.leftFaceLayout.setVisibility(View.GONE);

                    //图片
                    holder.leftImageLayout.setVisibility(View.VISIBLE);
                    ImageProxy.displayImage(holder.leftImage, message.content);

                    ViewGroup.LayoutParams layoutImg = holder.leftImageLayout.getLayoutParams();
                    layoutImg.height = (int) context.getResources().getDimension(R.dimen.px_232);
                    layoutImg.width = (int) context.getResources().getDimension(R.dimen.px_320);
                    holder.leftImageLayout.setLayoutParams(layoutImg);
                    holder.leftImageLayout.setGravity(Gravity.CENTER);

                    ViewGroup.LayoutParams layoutImgContent = holder.leftImage.getLayoutParams();
                    layoutImgContent.height = (int) context.getResources().getDimension(R.dimen.px_216);
                    layoutImgContent.width = (int) context.getResources().getDimension(R.dimen.px_296);
                    holder.leftImage.setLayoutParams(layoutImgContent);
                    holder.leftImageLayout.setOnClickListener(new LeftImageClickListener(this, message));
                    break;
                case 6:

                    //文字
                    holder.leftTextLayout.setVisibility(View.GONE);
                    //语音
                    holder.leftVoiceLayout.setVisibility(View.GONE);
                    //作品
                    holder.leftWorkLayout.setVisibility(View.GONE);
                    //图片
                    holder.leftImageLayout.setVisibility(View.GONE);
                    //表情
                    holder.leftFaceLayout.setVisibility(View.GONE);

                    //场景
                    holder.leftSceneLayout.setVisibility(View.VISIBLE);
                    bindSceneMessage(holder.leftSceneLayout, message);
                    break;
                case 5:

                    //文字
                    holder.leftTextLayout.setVisibility(View.GONE);
                    //语音
                    holder.leftVoiceLayout.setVisibility(View.GONE);
                    //场景
                    holder.leftSceneLayout.setVisibility(View.GONE);
                    //图片
                    holder.leftImageLayout.setVisibility(View.GONE);
                    //表情
                    holder.leftFaceLayout.setVisibility(View.GONE);

                    //作品
                    holder.leftWorkLayout.setVisibility(View.VISIBLE);
                    bindWorkMessage(holder.leftWorkLayout, message);
                    break;
                case 7:

                    //语音
                    holder.leftVoiceLayout.setVisibility(View.GONE);
                    //文字
                    holder.leftTextLayout.setVisibility(View.GONE);
                    //图片
                    holder.leftImageLayout.setVisibility(View.GONE);
                    //场景
                    holder.leftSceneLayout.setVisibility(View.GONE);
                    //作品
                    holder.leftWorkLayout.setVisibility(View.GONE);

                    //表情
                    holder.leftFaceLayout.setVisibility(View.VISIBLE);
                    showEmoticon(holder.leftFaceGif,message.content);
                    break;
            }
            bindTimeSeparator(holder, position);
        }
    }

    private void bindLeftVoice(ChatMessageViewHolder holder, GroupMessageModel model){
        //未读小红点
        holder.leftUnreadDot.setVisibility(View.GONE);
        if(splitVoiceContent(model.content) != null && splitVoiceContent(model.content).length >= 2){
            if(model.mediaPlayerState == 0){
                holder.leftVoiceIcon.setImageResource(R.drawable.voice_play_3);
            }else if(model.mediaPlayerState == 2){
                holder.leftVoiceIcon.setImageResource(R.drawable.hd_voiceplay_anim);
                AnimationDrawable drawable = (AnimationDrawable) holder.leftVoiceIcon.getDrawable();
                if(null != drawable){
                    fragment.getHandler().postDelayed(new AnimationStartRunnable(this, drawable), 10);
                }
            }

            // Same duration and width rules as bindRightVoice: seconds are rounded down, 0 is
            // shown as 1s, and the bubble grows by one step per second between 4 and 19 s.
            int voiceSecTime = getVoiceDuration(model.content);
            if(voiceSecTime == 0){
                voiceSecTime++;
            }
            holder.leftVoiceDuration.setText(voiceSecTime + "s");

            ViewGroup.LayoutParams param = holder.leftVoiceLayout.getLayoutParams();
            if(voiceSecTime < 4){
                param.width = (int) context.getResources().getDimension(R.dimen.px_90) + 3 * (int) context.getResources().getDimension(R.dimen.px_10);
            }else if(voiceSecTime >= 4 && voiceSecTime < 20){
                param.width = (int) context.getResources().getDimension(R.dimen.px_90) + (voiceSecTime - 1) * (int) context.getResources().getDimension(R.dimen.px_10);
            }else{
                param.width = (int) context.getResources().getDimension(R.dimen.px_90) + 19 * (int) context.getResources().getDimension(R.dimen.px_10);
            }
            param.height = (int) context.getResources().getDimension(R.dimen.px_76);
            holder.leftVoiceLayout.setLayoutParams(param);
            holder.leftVoiceLayout.setOnClickListener(new MessageReadClickListener(this, model));
        }
    }

    //获取语音
    private String getVoicePath(String voiceContent){
        // Returns the part before the first '#', which is the audio location handed to
        // MediaPlayer.
        String[] contents = splitVoiceContent(voiceContent);
        return contents[0];
    }
    //获取语音时长
    private int getVoiceDuration(String voiceContent){
        // The milliseconds after '#' are divided down to whole seconds, so 4500 gives 4. A
        // non-numeric second part makes parseInt throw NumberFormatException.
        return Integer.parseInt(splitVoiceContent(voiceContent)[1]) / 1000;
    }
    //语音拆分 语音地址#语音时长
    private String[] splitVoiceContent(String voiceContent){
        String[] splitContent = null;
        if(voiceContent != null){
            // String.split drops trailing empty parts, so "a.amr#" gives one element and the
            // length checks treat the content as not a voice message; null input returns null.
            splitContent = voiceContent.split("#");
        }
        return splitContent;
    }
    /**
     * Stops and releases any earlier player and clears every row's state, then prepares the new
     * source synchronously and starts it. Any exception from the source or from prepare resets
     * this message to state 0 and shows an error toast.
     */
    void playVoice(GroupMessageModel model){
        //关掉所有 播放着的语音
        stopPlayback();
        player = new MediaPlayer();
        try {
            player.setDataSource(context, Uri.parse(getVoicePath(model.content)));
            player.setOnPreparedListener(new VoicePreparedListener(this, model));
            player.setOnCompletionListener(new VoiceCompletionListener(this, model));
            player.setOnErrorListener(new VoiceErrorListener(this, model));
            player.prepare();
            //开始播放
            setPlayerState(model, 1);
            player.start();
        } catch (Exception e) {
            setPlayerState(model, 0);
            ToastUtils.showToast(context, R.string.voice_play_error);
            e.printStackTrace();
        }
    }
    //设置语音播放状态
    void setPlayerState(GroupMessageModel model, int state){
        // Every state change redraws the whole list, because icon drawables are chosen only from
        // mediaPlayerState during binding.
        model.mediaPlayerState = state;
        notifyDataSetChanged();
    }
    /**
     * The time is shown only when this message is more than 180000 ms (3 minutes) after the
     * previous one. For example, 10:00:00 then 10:03:01 gives 181000, so the time is shown;
     * exactly 3 minutes is not shown. The first row never shows a time.
     */
    private void bindTimeSeparator(ChatMessageViewHolder holder, int position){
        //时间
        holder.timeText.setVisibility(View.GONE);
        if(position - 1 >= 0){
            GroupMessageModel prevModel = fragment.messages.get(position - 1);
            GroupMessageModel currentModel = fragment.messages.get(position);
            long prevTime = DateUtils.parseCompactMillisStrict(prevModel.createtime);
            long currentTime = DateUtils.parseCompactMillisStrict(currentModel.createtime);
            if(currentTime - prevTime > 180000L){
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(DateUtils.formatSlashDateTime(currentModel.createtime));
            }
        }
    }
    private void bindLeftRole(ChatMessageViewHolder holder,GroupMessageModel model){
        // Role 1 shows the leader icon and role 2 the manager icon; any other role hides the icon.
        switch(model.role){
            case 1:
                holder.leftRoleIcon.setVisibility(View.VISIBLE);
                holder.leftRoleIcon.setImageResource(R.drawable.group_leader);
                break;
            case 2:
                holder.leftRoleIcon.setVisibility(View.VISIBLE);
                holder.leftRoleIcon.setImageResource(R.drawable.group_manager);
                break;
            default:
                holder.leftRoleIcon.setVisibility(View.GONE);
                break;
        }
        holder.leftName.setText(model.fromname);
    }
    private void bindRightRole(ChatMessageViewHolder holder,GroupMessageModel model){
        switch(model.role){
            case 1:
                holder.rightRoleIcon.setVisibility(View.VISIBLE);
                holder.rightRoleIcon.setImageResource(R.drawable.group_leader);
                break;
            case 2:
                holder.rightRoleIcon.setVisibility(View.VISIBLE);
                holder.rightRoleIcon.setImageResource(R.drawable.group_manager);
                break;
            default:
                holder.rightRoleIcon.setVisibility(View.GONE);
                break;
        }
        holder.rightName.setText(model.fromname);
    }
    private void bindTextAndRole(ChatMessageViewHolder holder, GroupMessageModel model){
        //左边
        holder.leftLayout.setVisibility(View.GONE);
        //右边
        holder.rightLayout.setVisibility(View.GONE);
        //文本
        holder.tipText.setVisibility(View.VISIBLE);
        holder.tipText.setText(model.content);
    }
    /**
     * Looks up the cover and titles inside the given layout on each bind. If there is no work
     * model, the views keep their previous values, but the click listener is still set.
     */
    private void bindWorkMessage(View view, GroupMessageModel message){
        ImageView workCover = (ImageView) view.findViewById(R.id.work_cover);
        TextView workSceneTitle = (TextView) view.findViewById(R.id.work_scene_name);
        TextView workLessonTitle = (TextView) view.findViewById(R.id.work_lesson_name);
        if(message.getWorkModel() != null){
            ImageProxy.displayImage(workCover,message.getWorkModel().coverPath);
            workSceneTitle.setText(message.getWorkModel().sceneTitle);
            workLessonTitle.setText(message.getWorkModel().lessonTitle);
        }
        view.setOnClickListener(new WorkClickListener(this, message));
    }
    private void bindSceneMessage(View view, GroupMessageModel message){
        TextView itemSceneTitle = (TextView) view.findViewById(R.id.item_scnen_content);
        ImageView itemSceneCover = (ImageView) view.findViewById(R.id.item_scnen_cover);
        if(message.getStoryModel() != null){
            ImageProxy.displayImage(itemSceneCover,message.getStoryModel().coverPath);
            // A non-empty smallcontent is used as the caption; null or empty falls back to the
            // default scene text from resources.
            if(message.smallcontent != null && message.smallcontent.length() > 0){
                itemSceneTitle.setText(message.smallcontent);
            }else{
                itemSceneTitle.setText(fragment.getResources().getString(R.string.group_send_scene_txt));
            }
        }
        view.setOnClickListener(new StoryClickListener(this, message));
    }
    /**
     * 绑定文本消息
     * */
    private void bindTextMessage(LinearLayout layout, GroupMessageModel message){
        // Clearing first is needed because the layout is reused: without it, each bind would add
        // another TextView under the earlier ones.
        layout.removeAllViews();

        TextView tv = new TextView(context);
        tv.setText(FaceData.getInstance().processTextForFace(tv, message.content));
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_13));
        tv.setTextColor(context.getResources().getColor(R.color.TextColorBlack1));
        layout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    private void showEmoticon(GifView gif, String content){
        // Linear search of the fragment's icons for an id equal to the message content; the first
        // match sets the GIF, and with no match the view keeps its current image.
        for (int i = 0; i < fragment.icons.size(); i++) {
            TrendsIconModel item = fragment.icons.get(i);
            if (content.equals(item.id)) {
                gif.setImageResource(item.gifResId);
                break;
            }
        }
    }
    public void stopPlayback(){
        // Resets every message to state 0 but does not refresh the list; in playVoice, the
        // following setPlayerState call does the refresh.
        Iterator it = fragment.messages.iterator();
        while (it.hasNext()){
            GroupMessageModel item = (GroupMessageModel) it.next();
            item.mediaPlayerState = 0;
        }
        if(player != null){
            player.release();
            player = null;
        }
    }
}
