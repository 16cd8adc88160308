/*
 * Full-screen popup that shows a word with its meaning. Tapping the inner card speaks the word
 * through the hosting TtsBaseActivity, and tapping the area around it closes the popup after
 * running an optional callback. Both constructors inflate and inject the views in init before
 * initView wires the listeners. setContent then fills the text and the word to speak. Every
 * dismiss first stops the activity's speech playback.
 */
package com.branelia.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class DialogThinkLink extends PopupWindow{
    @ResId(R.id.thinklink_info)
    private TextView contentTv;
    @ResId(R.id.thinklink_infolayout)
    private ViewGroup rootLayout;
    @ResId(R.id.thinklink_hint_layout)
    private RelativeLayout layout;
    @ResId(R.id.thinklink_voice)
    private ImageView voiceIv;
    TtsBaseActivity context;
    MyCallBack callBack;
    String content;
    /**
     * Only type 1 changes the card: it swaps the background and sets the size to px_992 by px_366.
     */
    private int type;

    public static interface MyCallBack {
        public void doAction();
    }

    public DialogThinkLink(TtsBaseActivity context,int type) {
        this.context = context;
        this.type = type;
        init();
    }

    public DialogThinkLink(TtsBaseActivity context, int type, MyCallBack callBack) {
        this.context = context;
        this.type = type;
        this.callBack = callBack;
        init();
    }

    private View.OnClickListener getListener(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        };
    }

    private void initView(){

        if(type==1){
            layout.setBackgroundResource(R.drawable.buydialog_bg1);
            ViewGroup.LayoutParams param = layout.getLayoutParams();
            param.width = (int)context.getResources().getDimension(R.dimen.px_992);
            param.height = (int)context.getResources().getDimension(R.dimen.px_366);
            layout.setLayoutParams(param);

        }

        // Speaks only the stored word, not the meaning.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.speakWord(content);
            }
        });

        // Runs the optional callback before closing.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null){
                    callBack.doAction();
                }

                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Stops speech before the window goes away, so audio does not outlast the popup.
        context.stopPlayback();
        super.dismiss();
    }

    protected void init() {

        View view = LayoutInflaterUtils.inflate(context, R.layout.dialog_thinklink, null);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        Injector.inject(this, view);

        initView();
    }


    /**
     * Word and meaning are shown on two lines, but only the word is kept for speech.
     */
    public void setContent(String word,String mean) {
        content = word;
        contentTv.setText(word+"\n"+mean);
    }
}
