/*
 * Runs a picture-to-word matching screen. The WordLinkModel's cards supply both a row of images
 * and six word labels, and the two lists are shuffled separately so positions don't line up. The
 * current choice is held in selectedCard, selectedImage and selectedWord. checkMatch compares
 * selectedWord with the selected card's word and marks the card finished on a match. showOkPopup
 * shows the result popup, and resetSelection clears highlights, restores label sizes and clears
 * the choice.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.network.model.WordLinkCardModel;
import com.branelia.network.model.WordLinkModel;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.branelia.widget.GameWordLinkOkSongPopupwindow;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 游戏描述：词语连连看游戏描述
 */
public class GameWordLinkActivity extends TtsBaseActivity {
    //返回
    @ResId(R.id.btn_back)
    private ImageView backImgv;


    /**
     * The current picks. checkMatch acts only when both the card and the word are non-null.
     */
    WordLinkCardModel selectedCard;
    ImageView selectedImage;
    String selectedWord;
    //游戏模型
    WordLinkModel linkModel;

    @ResId(R.id.images_layout)
    private LinearLayout imagesLayout;

    @ResId(R.id.word_txt1)
    private TextView wordtxt1;
    @ResId(R.id.word_txt2)
    private TextView wordtxt2;
    @ResId(R.id.word_txt3)
    private TextView wordtxt3;
    @ResId(R.id.word_txt4)
    private TextView wordtxt4;
    @ResId(R.id.word_txt5)
    private TextView wordtxt5;
    @ResId(R.id.word_txt6)
    private TextView wordtxt6;

    /**
     * cardlist and mWords hold the same words in two independently shuffled orders.
     */
    ArrayList<WordLinkCardModel> cardlist = new ArrayList<WordLinkCardModel>();//卡片列表
    private ArrayList<String> mWords = new ArrayList<String>();
    //许多View的集合
    ArrayList<ImageView> gameviewlist = new ArrayList<ImageView>();
    ArrayList<TextView> wordviewlist = new ArrayList<TextView>();


    /**
     * 启动游戏界面
     *
     * @param activity
     * @param model
     */
    public static void start(Context activity, WordLinkModel model) {
        Intent intent = new Intent(activity, GameWordLinkActivity.class);
        intent.putExtra("wordlink_model", model);

        ViewUtils.startActivityWithAnimation(activity, intent, LayoutOrientation.HORIZONTAL);
    }

    final void loadGame(){
        recordAnswer(linkModel.gameid);
        onBoardReady();
    }

    private void onBoardReady(){
    }

    /**
     * Clears every image background and sets every label back to px_170 by px_180. It then drops
     * the selection and shows the popup with type -1.
     */
    final void resetSelection() {
        for (ImageView iv : gameviewlist) {
            iv.setBackgroundResource(0);
        }

        for(TextView view:wordviewlist){
            int width = (int) getResources().getDimension(R.dimen.px_170);
            int height= (int) getResources().getDimension(R.dimen.px_180);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = height;
            lp.width = width;
            view.setLayoutParams(lp);
        }
        selectedCard = null;
        selectedWord = null;
        showOkPopup(-1);
    }

    private void initViews() {
        //加载图片
        addCardViews();

        //随机生成单词
        bindWordLabels();

        // 返回
        backImgv.setOnClickListener(new WordLinkCloseListener(this));

        // The tag carries the card's index so one listener class can locate the clicked card.
        for (int i = 0; i < gameviewlist.size(); i++) {
            gameviewlist.get(i).setTag(i);
            gameviewlist.get(i).setOnClickListener(new WordLinkCardClickListener(this));
        }

        for (int i = 0; i < wordviewlist.size(); i++) {
            wordviewlist.get(i).setOnClickListener(new WordLinkWordClickListener(this));
        }

    }

    private void addCardViews(){
        for(WordLinkCardModel model:cardlist){

            ImageView view = new ImageView(this);
            int width = (int) getResources().getDimension(R.dimen.px_150);
            int height= (int) getResources().getDimension(R.dimen.px_150);
            //单元格的宽高
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            //左边距
            lp.leftMargin = (int) getResources().getDimension(R.dimen.px_20);
            view.setLayoutParams(lp);
            ImageProxy.displayImage(view, model.filepath);
            gameviewlist.add(view);
            imagesLayout.addView(view);
        }
    }

    /**
     * Needs at least six words, since it reads indices 0 to 5. Any words beyond six get no label.
     */
    private void bindWordLabels(){
        wordtxt1.setText(mWords.get(0));
        wordviewlist.add(wordtxt1);
        wordtxt2.setText(mWords.get(1));
        wordviewlist.add(wordtxt2);
        wordtxt3.setText(mWords.get(2));
        wordviewlist.add(wordtxt3);
        wordtxt4.setText(mWords.get(3));
        wordviewlist.add(wordtxt4);
        wordtxt5.setText(mWords.get(4));
        wordviewlist.add(wordtxt5);
        wordtxt6.setText(mWords.get(5));
        wordviewlist.add(wordtxt6);
    }

    /**
     * For example, if selectedWord and selectedCard.word are both "cat", the card gets finishTag
     * 1, the selection is cleared, the popup opens with type 1 and the method returns true. A
     * mismatch leaves the selection unchanged and returns false.
     */
    final boolean checkMatch(){
        boolean isMatched = false;
        if(selectedCard != null && selectedWord != null){
            if(selectedWord.equals(selectedCard.word)){
                selectedCard.finishTag = 1;

                selectedCard = null;
                selectedWord = null;
                showOkPopup(1);
                isMatched = true;
            }
        }
        return isMatched;
    }

    /**
     * finishTag 0 means the card is still unmatched. The result is true when no such card is left,
     * including for an empty list.
     */
    final boolean isAllFinished(){
        boolean ok = true;
        for(WordLinkCardModel model:cardlist){
            if(model.finishTag == 0){
                ok = false;
                break;
            }
        }

        return  ok;
    }

    /**
     * i_type is passed through to the popup: -1 from resetSelection and 1 from a match.
     * WordLinkOkCallback and WordLinkDismissListener handle its responses.
     */
    public void showOkPopup(int i_type) {
        GameWordLinkOkSongPopupwindow popupWindow = new GameWordLinkOkSongPopupwindow(this, i_type, new WordLinkOkCallback(this));

        popupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(new WordLinkDismissListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordlink);
        Injector.inject(this);

        if (getIntent().getExtras() != null) {
            Intent intent = getIntent();
            linkModel = (WordLinkModel) intent.getSerializableExtra("wordlink_model");
            if (linkModel != null && linkModel.cardList != null) {
                cardlist.addAll(linkModel.cardList);
                // Words are collected from the cards before shuffling, so each card's word appears
                // once in mWords, and each word's audio is cached.
                for(WordLinkCardModel model:cardlist){
                    mWords.add(model.word);
                    this.cacheWordMp32(model.word);
                }
                // The two lists are shuffled independently, so an image's position says nothing
                // about where its word is.
                Collections.shuffle(cardlist);
                Collections.shuffle(mWords);
            }
        }

        // Runs after the model is loaded, because addCardViews and bindWordLabels read cardlist
        // and mWords.
        initViews();
    }

}
