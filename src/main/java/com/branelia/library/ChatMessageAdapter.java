/*
 * Binds the activity's message list to chat rows and plays voice messages with one shared
 * MediaPlayer. Each row holds both a left side and a right side. getView reuses a cached
 * ChatMessageViews holder and picks the right side when the signed-in account sent the message,
 * otherwise the left side. The side binder then chooses the avatar, shows one content layout for
 * the message type and finally sets the time label. Each message keeps its voice state in
 * mediaPlayerState (0 stopped, 1 after prepare, 2 once prepared). Every change goes through
 * setPlayerState, which redraws the list so the bubble icons follow.
 */
package com.branelia.library;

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
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.model.TrendsIconModel;
import com.branelia.util.DateUtils;
import com.branelia.widget.GifView;
import com.branelia.widget.face.FaceData;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.ToastUtils;

import java.util.Iterator;

//适配器 
class ChatMessageAdapter extends BaseAdapter{
	/**
	 * Used for inflation, resources and new views; the image click listeners also cast it to
	 * ChatActivity.
	 */
	Context context;
    /**
     * Supplies messageList, trendsIcons and the Handler that posts bubble animations; messageList
     * is read on every call, so changes show after notifyDataSetChanged.
     */
    final ChatActivity activity;
    /**
     * The single player in use; playVoice releases any earlier one through stopVoicePlayback
     * before creating another, and it is null after a stop.
     */
    private MediaPlayer mediaPlayer;
    

    
    public ChatMessageAdapter(ChatActivity activity,Context context){
        super();  
        this.activity = activity;
        this.context=context;
    }
    
    /**
     * The cover and both titles are filled only when the message has a work model, so without one
     * the recycled card keeps its previous content; the click listener is attached either way.
     */
    private void bindWorkCard(View itemView, final ChildMessageModel msgModel)
    {
    	ImageView cover = (ImageView)itemView.findViewById(R.id.work_cover);
    	TextView sceneName = (TextView)itemView.findViewById(R.id.work_scene_name);
    	TextView lessonName = (TextView)itemView.findViewById(R.id.work_lesson_name);
    	
    	if (msgModel.getWorkModel()!=null){
    		ImageProxy.displayImage(cover, msgModel.getWorkModel().coverPath);
    		sceneName.setText(msgModel.getWorkModel().sceneTitle);
    		lessonName.setText(msgModel.getWorkModel().lessonTitle);
    	}
    		
    	itemView.setOnClickListener(new WorkCardClickListener(this, msgModel));
    }
    
    
    
    private void bindTextMessage(LinearLayout parentView, ChildMessageModel msgModel)
    {
		// Cleared first because rows are recycled and each bind adds a fresh TextView; without
		// this, text from earlier binds would pile up in the container.
		parentView.removeAllViews();
		TextView tv = new TextView(context);
		tv.setText(FaceData.getInstance().processTextForFace(tv, msgModel.content));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_13));
		tv.setTextColor(context.getResources().getColor(R.color.TextColorBlack1));
		parentView.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));    	
    }
    
    /**
     * Shows a label only when this message's parsed createtime is more than 180000 after the
     * previous message's (three minutes if the parsed values are milliseconds). A gap of 181000
     * shows it; a gap of exactly 180000 does not. Position 0 never gets one.
     */
    private void bindTimeLabel(ChatMessageViews views, int position)
    {
        // Hidden first so a recycled row does not keep a label from another position.
        views.timeOut.setVisibility(View.GONE);
        if(position-1>=0){
            ChildMessageModel beforeMsg = activity.messageList.get(position-1);
            ChildMessageModel curMsg = activity.messageList.get(position);
            if(DateUtils.parseCompactMillisStrict(curMsg.createtime) - DateUtils.parseCompactMillisStrict(beforeMsg.createtime)> 180000L){
                views.timeOut.setVisibility(View.VISIBLE);
                views.timeOut.setText(DateUtils.formatSlashDateTime(curMsg.createtime));
            }    
        }    	
    }

    /**
     * Content is split on '#': field 0 is the URI handed to the player, and field 1 is an integer
     * divided by 1000 for the seconds label, so 'x#5400' shows 5s. With fewer than two fields it
     * returns early, leaving the icon, label, width and click listener as the recycled row had
     * them.
     */
    private void bindLeftVoice(ChatMessageViews views, ChildMessageModel chatVModelTmp)
    {
        views.liftVoicePoint.setVisibility(View.GONE);

        if(splitVoiceContent(chatVModelTmp.content) == null ||splitVoiceContent(chatVModelTmp.content).length < 2){
        	return;
        }
        // 0: stopped, 2: playing
        if(chatVModelTmp.mediaPlayerState == 0) {
            views.liftVoiceImg.setImageResource(R.drawable.voice_play_3);
        } else if(chatVModelTmp.mediaPlayerState == 2) {
        	// In state 2 the animated drawable is set and started through the activity's Handler
        	// 10 ms later rather than inline, so the start runs after this bind returns; state 1
        	// matches neither branch and keeps the current icon.
        	views.liftVoiceImg.setImageResource(R.drawable.hd_voiceplay_anim);
            AnimationDrawable drawable = (AnimationDrawable) views.liftVoiceImg.getDrawable();
            if(drawable != null){
            	activity.getHandler().postDelayed(new AnimationStartRunnable(this, drawable), 10L);
            }
        }
        int secs = voiceDurationSeconds(chatVModelTmp.content);
        // Voices shorter than 1000 divide to 0 and are shown as 1s; for example, 800 gives 1s.
        if(secs == 0){
        	secs = secs + 1;
        }
        views.liftVoiceTime.setText(secs + "s");
        ViewGroup.LayoutParams vlp = views.liftVoiceLayout.getLayoutParams();

        // Width is px_100 plus px_10 times a step count. The count is 3 below 4 s, secs-1 from 4
        // to 19 s, and 19 from 20 s on, so there is no jump at either boundary. For example, 10 s
        // gives 9 steps.
        if(secs < 4){
            vlp.width =  (int)context.getResources().getDimension(R.dimen.px_100) + (int)context.getResources().getDimension(R.dimen.px_10)*3;
        } else if(secs >=4 && secs<20) {
            vlp.width =  (int)context.getResources().getDimension(R.dimen.px_100) + (int)context.getResources().getDimension(R.dimen.px_10) *(secs-1);
        } else {
            vlp.width =  (int)context.getResources().getDimension(R.dimen.px_100) + (int)context.getResources().getDimension(R.dimen.px_10)*19;
        }
        
        vlp.height =  (int)context.getResources().getDimension(R.dimen.px_76);
        

        views.liftVoiceLayout.setLayoutParams(vlp);

        // Left bubbles use VoiceReadClickListener, which also marks the message read; right
        // bubbles only play.
        views.liftVoiceLayout.setOnClickListener(new VoiceReadClickListener(this,chatVModelTmp));        	
    }

    
	/**
	 * Stopping first resets every message to 0 and frees the previous player, so only one voice
	 * plays. prepare() is synchronous, so this blocks the calling thread until the source is
	 * ready. Any exception sets the message back to 0 and shows a toast. That includes null
	 * content failing in extractVoiceUrl.
	 */
	void playVoice(ChildMessageModel msgModel)
	{
		stopVoicePlayback();
		mediaPlayer = new MediaPlayer();
		
        try {
        	mediaPlayer.setDataSource(context, Uri.parse(extractVoiceUrl(msgModel.content)));
        	mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this,msgModel));
        	mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this,msgModel));
            mediaPlayer.setOnErrorListener(new VoiceErrorListener(this,msgModel));

            mediaPlayer.prepare();
            // State 1 marks the time between prepare and playback; the binders change no icon for
            // it, and state 2 comes from VoicePreparedListener.
            setPlayerState(msgModel, 1); 
            mediaPlayer.start();
		} catch (Exception e) {
    		setPlayerState(msgModel, 0); 			
			ToastUtils.showToast(context, R.string.voice_play_error);
			e.printStackTrace();
		}
	}
    
	/**
	 * Every state change goes through here so the list is redrawn; playVoice and the prepared,
	 * completion and error listeners all call it.
	 */
	void setPlayerState(ChildMessageModel msgModel, int state)
	{
		msgModel.mediaPlayerState = state;
		notifyDataSetChanged();						
	}
	
    /**
     * Linear search of activity.trendsIcons for the entry whose id equals content; the first match
     * sets its gifResId and ends the loop. With no match, the GifView keeps whatever it last
     * showed. Each entry checked is logged.
     */
    private void setGifIcon(GifView gifView,String content)
    {
    	for(int i=0;i<activity.trendsIcons.size();i++)
		{
    		TrendsIconModel model = activity.trendsIcons.get(i);
    		GyLog.e("gif——标识--------"+model.id);
    		
			if(content.equals(model.id))
			{
				GyLog.e("gif——标识-------33333333333-"+model.id);
				gifView.setImageResource(model.gifResId);
				break;
			}
		
		}	
    }

    
    private String[] splitVoiceContent(String content)
    {
    	// Null content yields null instead of throwing; the voice binders check for that before
    	// indexing.
    	return content !=null? content.split("#"):null;
    }
    
    private String extractVoiceUrl(String content)
    {
    	// Field 0 of the '#'-split content; null content throws NullPointerException here.
    	return splitVoiceContent(content)[0];
    }
    
    /**
     * Binds a message the signed-in account did not send. When the account is the recipient, the
     * sender's photo and VIP level are shown; otherwise the recipient's are. A level above 0 swaps
     * the plain avatar for the VIP avatar and crown.
     */
    private void bindLeftMessage(ChatMessageViews views, int position){
        views.rightUserLayout.setVisibility(View.GONE);
        views.liftUserLayout.setVisibility(View.VISIBLE);

        ChildMessageModel chatVModelTmp = activity.messageList.get(position);
        if(chatVModelTmp == null)   return;

    	ChildMessageModel childMsgModel = chatVModelTmp;
    	
    	if(AppParams.getInstance().getAccountId().equals(""+ childMsgModel.tochildrenid)){
    	   	if(childMsgModel.fromviplevel > 0){
        		views.vipUsericonLayout.setVisibility(View.VISIBLE);
                views.avatar.setVisibility(View.GONE);
            	ImageProxy.displayAvatar(views.vipAvatar, childMsgModel.fromphoto);	   
            	views.crown.setVisibility(View.VISIBLE);
    	    }else{
        		views.vipUsericonLayout.setVisibility(View.GONE);
                views.avatar.setVisibility(View.VISIBLE);    	    	
                ImageProxy.displayAvatar(views.avatar,childMsgModel.fromphoto);
                views.crown.setVisibility(View.GONE);
    	    } 
    	    
        }else{
        	if( childMsgModel.toviplevel > 0){	
        		views.vipUsericonLayout.setVisibility(View.VISIBLE);
                views.avatar.setVisibility(View.GONE);
            	ImageProxy.displayAvatar(views.vipAvatar, childMsgModel.tophoto);	  
            	views.crown.setVisibility(View.VISIBLE);
        	}else{
        		views.vipUsericonLayout.setVisibility(View.GONE);
                views.avatar.setVisibility(View.VISIBLE);    	    	
                ImageProxy.displayAvatar(views.avatar,childMsgModel.tophoto);
                views.crown.setVisibility(View.GONE);
        	}
    	    
        }
    	//不同类型消息的显示处理
    	switch (childMsgModel.type){
        // Each case shows exactly one of the five content layouts and hides the others, since a
        // recycled row may have shown another type; types other than 2, 3, 4, 5 and 7 change no
        // visibility.
        case 2: //文本
        	views.liftImgLayout.setVisibility(View.GONE);
        	views.liftOpusLayout.setVisibility(View.GONE);
            views.liftVoiceLayout.setVisibility(View.GONE);
            views.liftTxtLayout.setVisibility(View.VISIBLE);  
            views.liftGifLayout.setVisibility(View.GONE);
            bindTextMessage(views.liftTxtLayout,childMsgModel);         
            break;

        case 3:
        	views.liftImgLayout.setVisibility(View.GONE);
        	views.liftOpusLayout.setVisibility(View.GONE);
            views.liftVoiceLayout.setVisibility(View.VISIBLE);
            views.liftTxtLayout.setVisibility(View.GONE);
            views.liftGifLayout.setVisibility(View.GONE);
            bindLeftVoice(views,childMsgModel);       
            break;
        case 4:
        	views.liftImgLayout.setVisibility(View.VISIBLE);
        	views.liftOpusLayout.setVisibility(View.GONE);
            views.liftVoiceLayout.setVisibility(View.GONE);
            views.liftTxtLayout.setVisibility(View.GONE);
            views.liftGifLayout.setVisibility(View.GONE);
            // Content is passed to ImageProxy as the image source, and on click to
            // HDShowImgDialog.
            ImageProxy.displayImage(views.liftImage , childMsgModel.content);
            // Sizes are reset on every bind from fixed dimensions: px_320 by px_232 for the
            // container and px_296 by px_216 for the centred image.
            ViewGroup.LayoutParams vlpUser = views.liftImgLayout.getLayoutParams();
            vlpUser.height = (int)context.getResources().getDimension(R.dimen.px_232);
            vlpUser.width = (int)context.getResources().getDimension(R.dimen.px_320);
            views.liftImgLayout.setLayoutParams(vlpUser);
            views.liftImgLayout.setGravity(Gravity.CENTER);
            
            ViewGroup.LayoutParams vLp =  views.liftImage.getLayoutParams();
            vLp.height = (int)context.getResources().getDimension(R.dimen.px_216);
            vLp.width = (int)context.getResources().getDimension(R.dimen.px_296);
            views.liftImage.setLayoutParams(vLp);

            views.liftImgLayout.setOnClickListener(new LeftImageClickListener(this,chatVModelTmp));
            break;    
        case 5:
        	views.liftImgLayout.setVisibility(View.GONE);
        	views.liftOpusLayout.setVisibility(View.VISIBLE);
            views.liftVoiceLayout.setVisibility(View.GONE);
            views.liftTxtLayout.setVisibility(View.GONE);
            views.liftGifLayout.setVisibility(View.GONE);
            bindWorkCard(views.liftOpusLayout, chatVModelTmp);
         	break;
        case 7:
        	views.liftImgLayout.setVisibility(View.GONE);
        	views.liftOpusLayout.setVisibility(View.GONE);
            views.liftVoiceLayout.setVisibility(View.GONE);
            views.liftTxtLayout.setVisibility(View.GONE);
            views.liftGifLayout.setVisibility(View.VISIBLE);
            setGifIcon(views.liftGif,chatVModelTmp.content);
       	break;                

        default:
            break;
    	}

        // Runs after the switch for every type, including the default case.
        bindTimeLabel(views,position);
    }
    
    /**
     * Uses the same parsing, icon states and width steps as the left bubble, with the right-hand
     * drawables. It does not hide a voice point, and its click only plays.
     */
    private void bindRightVoice(ChatMessageViews views, ChildMessageModel chatVModelTmp)
    {
        if(splitVoiceContent(chatVModelTmp.content) == null ||splitVoiceContent(chatVModelTmp.content).length < 2){
        	return;
        }

        // 0: stopped, 2: playing
        if(chatVModelTmp.mediaPlayerState == 0) {
            views.rightVoiceImg.setImageResource(R.drawable.voice_play_3r);
        } else if(chatVModelTmp.mediaPlayerState == 2) {
        	views.rightVoiceImg.setImageResource(R.drawable.hd_voiceplay_right_anim);
            AnimationDrawable drawable = (AnimationDrawable) views.rightVoiceImg.getDrawable();
            if(drawable != null){
            	activity.getHandler().postDelayed(new RightAnimationStartRunnable(this, drawable), 10L);
            }
        }


        int secs = voiceDurationSeconds(chatVModelTmp.content);
        if(secs == 0){
        	secs = secs + 1;
        }
        views.rightVoiceTime.setText(secs + "s");
        ViewGroup.LayoutParams vlp = views.rightVoiceLayout.getLayoutParams();
        if(secs < 4){
            vlp.width =  (int)context.getResources().getDimension(R.dimen.px_100) + (int)context.getResources().getDimension(R.dimen.px_10)*3;
        } else if(secs >=4 && secs<20) {
            vlp.width =  (int)context.getResources().getDimension(R.dimen.px_100) + (int)context.getResources().getDimension(R.dimen.px_10) *(secs-1);
        } else {
            vlp.width =  (int)context.getResources().getDimension(R.dimen.px_100) + (int)context.getResources().getDimension(R.dimen.px_10)*19;
        }
        vlp.height =  (int)context.getResources().getDimension(R.dimen.px_76);
        views.rightVoiceLayout.setLayoutParams(vlp);

        views.rightVoiceLayout.setOnClickListener(new VoicePlayClickListener(this,chatVModelTmp));        	
    }
    
    /**
     * Field 1 is parsed as an int and integer-divided by 1000, so 5400 gives 5; a non-numeric
     * field throws NumberFormatException, and callers check for two fields first.
     */
    private int voiceDurationSeconds(String content)
    {
    	return Integer.parseInt(splitVoiceContent(content)[1])/1000;
    }

    /**
     * Binds a message sent by the signed-in account. If the account is also the recipient, the
     * recipient's photo and level are used; otherwise the sender's, which here is the account
     * itself.
     */
    private void bindRightMessage(ChatMessageViews views, int position){
        views.rightUserLayout.setVisibility(View.VISIBLE);
        views.liftUserLayout.setVisibility(View.GONE);
        ChildMessageModel chatVModelTmp = activity.messageList.get(position);
        if(chatVModelTmp == null)   return;
    	
    	ChildMessageModel childMsgModel = chatVModelTmp;
    	
    	
        if(AppParams.getInstance().getAccountId().equals(""+ childMsgModel.tochildrenid)){
            if( childMsgModel.toviplevel > 0){
                views.vipUsericonLayout01.setVisibility(View.VISIBLE);
                views.avatar01.setVisibility(View.GONE);
                ImageProxy.displayAvatar(views.vipAvatar01 , childMsgModel.tophoto);
                views.crown01.setVisibility(View.VISIBLE);
            }
            else{
                views.vipUsericonLayout01.setVisibility(View.GONE);
                views.avatar01.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(views.avatar01 , childMsgModel.tophoto);
                views.crown01.setVisibility(View.GONE);
            }

        }else{
            if(childMsgModel.fromviplevel > 0){
                views.vipUsericonLayout01.setVisibility(View.VISIBLE);
                views.avatar01.setVisibility(View.GONE);
                ImageProxy.displayAvatar(views.vipAvatar01 , childMsgModel.fromphoto);
                views.crown01.setVisibility(View.VISIBLE);
            }else{
                views.vipUsericonLayout01.setVisibility(View.GONE);
                views.avatar01.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(views.avatar01 , childMsgModel.fromphoto);
                views.crown01.setVisibility(View.GONE);
            }
        }
        //不同类型消息的显示处理
    	switch (childMsgModel.type){
        // The same one-visible-layout rule as the left side applies; the case order differs, but
        // each type still maps to one layout.
        case 2: //文本
        	views.rightImgLayout.setVisibility(View.GONE);
            views.rightOpusLayout.setVisibility(View.GONE);
            views.rightVoiceLayout.setVisibility(View.GONE);
            views.rightTxtLayout.setVisibility(View.VISIBLE);
            views.rightGifLayout.setVisibility(View.GONE);
            bindTextMessage(views.rightTxtLayout,childMsgModel);    
            break;

        case 3:
        	views.rightImgLayout.setVisibility(View.GONE);
            views.rightOpusLayout.setVisibility(View.GONE);
            views.rightVoiceLayout.setVisibility(View.VISIBLE);
            views.rightTxtLayout.setVisibility(View.GONE);
            views.rightGifLayout.setVisibility(View.GONE);
            bindRightVoice(views,childMsgModel); 
            break;
        case 4:
        	views.rightOpusLayout.setVisibility(View.GONE);
            views.rightVoiceLayout.setVisibility(View.GONE);
            views.rightTxtLayout.setVisibility(View.GONE);
            views.rightImgLayout.setVisibility(View.VISIBLE);
            views.rightGifLayout.setVisibility(View.GONE);
            ImageProxy.displayImage(views.rightImage ,childMsgModel.content);
            ViewGroup.LayoutParams vlpUser = views.rightImgLayout.getLayoutParams();
            vlpUser.height = (int)context.getResources().getDimension(R.dimen.px_232);
            vlpUser.width = (int)context.getResources().getDimension(R.dimen.px_320);
            views.rightImgLayout.setLayoutParams(vlpUser);
            views.rightImgLayout.setGravity(Gravity.CENTER);
            ViewGroup.LayoutParams vLp =  views.rightImage.getLayoutParams();
            vLp.height = (int)context.getResources().getDimension(R.dimen.px_216);
            vLp.width = (int)context.getResources().getDimension(R.dimen.px_296);
            views.rightImage.setLayoutParams(vLp);

            views.rightImgLayout.setOnClickListener(new RightImageClickListener(this,chatVModelTmp));
            break;  
        case 7:
        	views.rightImgLayout.setVisibility(View.GONE);
            views.rightOpusLayout.setVisibility(View.GONE);
            views.rightVoiceLayout.setVisibility(View.GONE);
            views.rightTxtLayout.setVisibility(View.GONE);
            views.rightGifLayout.setVisibility(View.VISIBLE);
            setGifIcon(views.rightGif,chatVModelTmp.content);
       	break;
          case 5:
              views.rightImgLayout.setVisibility(View.GONE);
              views.rightOpusLayout.setVisibility(View.VISIBLE);
              views.rightVoiceLayout.setVisibility(View.GONE);
              views.rightTxtLayout.setVisibility(View.GONE);
              views.rightGifLayout.setVisibility(View.GONE);
              bindWorkCard(views.rightOpusLayout, chatVModelTmp);
              break;

        default:
            break;
    	}
    	
    	bindTimeLabel(views,position);
    }

    /**
     * Resets every message's state to 0 and releases the player, but does not call
     * notifyDataSetChanged itself; playVoice follows it with setPlayerState, and other callers
     * must refresh if the icons should change.
     */
    public void stopVoicePlayback(){
        Iterator<ChildMessageModel> itMsg = activity.messageList.iterator();
        ChildMessageModel msg;
        while(itMsg.hasNext()){
        	msg = itMsg.next();
            msg.mediaPlayerState =  0;
        }

        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

	@Override
	public int getCount() {
		 // A null list counts as empty; the other methods read the list without this check.
		 return activity.messageList == null? 0:activity.messageList.size();
	}

	@Override
	public Object getItem(int position) {
		 return activity.messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position also serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessageViews views;
		// Inflates item_chat only for a new row and caches its views in a ChatMessageViews tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_chat, null);
			views = new ChatMessageViews(this);
			views.injectViews(convertView);
			convertView.setTag(views);
		} else {
			views = (ChatMessageViews) convertView.getTag();
		}

		ChildMessageModel childMsgModel = activity.messageList.get(position);

		
    	// The account id is compared with the sender id as text, so the signed-in user's messages
    	// go to the right side and all others to the left.
    	if(AppParams.getInstance().getAccountId().equals(""+ childMsgModel.fromchildrenid)){
    		bindRightMessage(views, position);
        }else{
        	bindLeftMessage(views, position);
        }
        // All four avatar listeners are replaced on every bind, on both sides, so each holds this
        // position's message; every one opens the space for fromchildrenid.
        views.avatar.setOnClickListener(new ChildSpaceClickListener(this,childMsgModel));
        views.vipUsericonLayout.setOnClickListener(new ChatAvatarClickListener(this,childMsgModel));
        views.avatar01.setOnClickListener(new ChatNameClickListener(this,childMsgModel));
        views.vipUsericonLayout01.setOnClickListener(new ChatBubbleClickListener(this,childMsgModel));
		return convertView;
	}

}
