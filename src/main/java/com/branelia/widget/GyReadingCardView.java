/*
 * Card view for a reading question with three answers. It inflates view_reading_card into itself
 * and runs Injector on the @ResId fields, then attaches one click listener to the four listen
 * icons and one touch listener to the three answer images. Dragging an answer image moves it with
 * the finger by changing its translation, so its layout position stays the same.
 */
package com.branelia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbebex.guaeng.R;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GyReadingCardView extends ViewGroup{

    @ResId(R.id.question_txt)
    private TextView questionTxt;
    @ResId(R.id.question_listen)
    ImageView QListenImg;

    @ResId(R.id.answer_txt_a)
    private TextView AAnswerTxt;
    @ResId(R.id.listen_a)
    ImageView AListenImg;
    @ResId(R.id.answer_a)
    private ImageView AAnswerImg;

    @ResId(R.id.answer_txt_b)
    private TextView BAnswerTxt;
    @ResId(R.id.listen_b)
    ImageView BListenImg;
    @ResId(R.id.answer_b)
    private ImageView BAnswerImg;

    @ResId(R.id.answer_txt_c)
    private TextView CAnswerTxt;
    @ResId(R.id.listen_c)
    ImageView CListenImg;
    @ResId(R.id.answer_c)
    private ImageView CAnswerImg;

    public GyReadingCardView(Context context) {
        this(context, null);
    }

    public GyReadingCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GyReadingCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_reading_card, this);
        Injector.inject(this);
        // setData dereferences the annotated view fields, so it has to run after inject.
        setData();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void setData() {
        QListenImg.setOnClickListener(mListener);
        AListenImg.setOnClickListener(mListener);
        BListenImg.setOnClickListener(mListener);
        CListenImg.setOnClickListener(mListener);

        AAnswerImg.setOnTouchListener(mTouchListener);
        BAnswerImg.setOnTouchListener(mTouchListener);
        CAnswerImg.setOnTouchListener(mTouchListener);
    }

    /**
     * One shared listener tells the four listen icons apart by reference.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v == QListenImg){

            }else if(v == AListenImg){

            }else if(v == BListenImg){

            }else if(v == CListenImg){

            }
        }
    };

    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN){

            }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                moveAnswer(view, event);
            }else if(event.getAction() == MotionEvent.ACTION_UP){

            }else if(event.getAction() == MotionEvent.ACTION_CANCEL){

            }
            // Consuming every event, ACTION_DOWN included, keeps the following move events coming
            // to this listener.
            return true;
        }
    };

    final void moveAnswer(View view, MotionEvent event){
        // Only the pointer with id 0 drags the view.
        if(event.getPointerId(0) > 0) return;
        // Touch coordinates are relative to the view's current translated position, so adding the
        // old translation and subtracting half the size centers the view under the finger. With
        // width 100, x 80 and translationX 10: 80 - 50 + 10 = 40.
        float curX = event.getX() - view.getWidth()/2 + view.getTranslationX(),curY = event.getY() - view.getHeight()/2 + view.getTranslationY();
        GyLog.e("newX:", String.valueOf(curX),"---------newY:",String.valueOf(curY));
        view.setTranslationX(curX);
        view.setTranslationY(curY);
    }
}
