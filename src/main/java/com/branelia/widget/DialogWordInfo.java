/*
 * Shows one or more words in a dialog, each with its key, volume and ch text. Words are
 * de-duplicated by key, and each is inflated into a row whose WordItemHolder binds the data. The
 * host activity must be a TtsBaseActivity; the dialog uses it to cache each word's audio and wire
 * the word click. The single-word setter also speaks the word aloud.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.network.model.WordModel;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.DisplayUtil;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class DialogWordInfo extends Dialog {
    @ResId(R.id.words_layout)
    private LinearLayout wordsLayout;
    @ResId(R.id.word_sound)
    ImageView wordSound;
    @ResId(R.id.words_scrollview)
    private ScrollView wordScrollview;

    @ResId(R.id.dialog_close_btn)
    private ImageView closeBtn;
    TtsBaseActivity activity;

    /**
     * The cast fails if the dialog is not built from a TtsBaseActivity.
     */
    public DialogWordInfo(Context context) {
        super(context, R.style.Transparent_Background_Dialog);
        activity = (TtsBaseActivity) context;
        init();
    }

    private void initView() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    protected void init() {
        View viewContent;
        viewContent = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_word_info, null);

        setContentView(viewContent);
        Injector.inject(this, viewContent);

        initView();
    }

    /**
     * A null word does nothing; otherwise the word is shown through the list path and then spoken
     * by its key.
     */
    public void setWordInfo(WordModel word) {
        if (word != null) {
            ArrayList<WordModel> list = new ArrayList<WordModel>();
            list.add(word);
            setWordInfo(list);
            activity.speakWord(word.key);
        }
    }

    /**
     * Rows are added to whatever wordsLayout already holds, so a second call shows both sets.
     */
    public void setWordInfo(ArrayList<WordModel> wordInfo) {
        if (wordInfo != null) {
            ArrayList<WordModel> temp = new ArrayList<WordModel>();
            for (WordModel wordModel : wordInfo) {
                boolean flag = false;
                // The first word with a given key wins; for [a, b, a] the list becomes [a, b].
                for(WordModel m : temp){
                    if(m.key.equals(wordModel.key)){
                        flag = true;
                    }
                }
                if(!flag) {
                    temp.add(wordModel);
                }
            }
            // Only two or more distinct words fix the scroll view at 300 dp; a single word keeps
            // the layout's own height.
            if (temp.size() > 1) {
                int maxHeight = DisplayUtil.dip2px(getContext(), 300);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) wordScrollview.getLayoutParams();
                if (linearParams != null) {
                    linearParams.height = maxHeight;
                }
            }

            for (WordModel word : temp) {
                View wordItem = LayoutInflaterUtils.inflate(getContext(), R.layout.dialog_word_info_item, null);
                wordsLayout.addView(wordItem);
                WordItemHolder holder = new WordItemHolder(this);
                holder.initWithView(wordItem);
                holder.bindData(word);
            }
        }
    }

    /**
     * Reads the row's views from the dialog's activity, so it lives only as long as one bound row.
     */
    class WordItemHolder {
        final DialogWordInfo dialog;
        @ResId(R.id.word_key)
        private TextView wordKey;
        @ResId(R.id.word_volume)
        private TextView wordVolume;
        @ResId(R.id.word_ch)
        private TextView wordCh;
        @ResId(R.id.word_info)
        private TextView wordInfo;

        WordItemHolder(DialogWordInfo dialog) {
            this.dialog = dialog;
        }

        void bindData(WordModel word) {
            dialog.activity.cacheWordMp32(word.key);
            wordKey.setText(word.key);
            wordVolume.setText(word.volume);
            wordCh.setText(word.ch);
            wordInfo.setVisibility(View.GONE);
        }

        void initWithView(View view) {
            Injector.inject(this, view);
            // Every row passes the dialog's single wordSound view along with its own key text.
            dialog.activity.bindWordClick(dialog.wordSound, wordKey);
        }
    }
}
