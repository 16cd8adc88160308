/*
 * Runs a book search screen with a hot-word list and a recent-search history. The history is kept
 * in shared preferences under book_lishi_key as one comma-joined string, newest first. onPause
 * prepends any non-empty pendingKeyword and trims the history to four distinct entries.
 * showHistory, run at start and on every resume, splits and deduplicates that string into four
 * history slots. Hot words are fetched ten per page through the story API, with
 * HotWordListCallback handling each reply.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.network.model.HotWordModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class BookSearchActivity extends BaseFragmentActivity {
    @ResId(R.id.back_layout)
    private RelativeLayout backLayout;
    @ResId(R.id.seatch_edit)
    EditText searchEdit;
    @ResId(R.id.search_btn)
    private ImageView searchButton;

    @ResId(R.id.hot_search_plv)
    PullToRefreshListView hotListView;

    @ResId(R.id.lishi_layout)
    RelativeLayout historyLayout;
    @ResId(R.id.lshi_itemlayout2)
    private LinearLayout historyLayout2;
    @ResId(R.id.lishi_item1)
    TextView historyItem1;
    @ResId(R.id.lishi_item2)
    TextView historyItem2;
    @ResId(R.id.lishi_item3)
    TextView historyItem3;
    @ResId(R.id.lishi_item4)
    TextView historyItem4;

    @ResId(R.id.clear_lishi)
    private ImageView clearHistoryButton;

    @ResId(R.id.mini_playlayout)
    private RelativeLayout miniPlayLayout;

    HotWordAdapter hotWordAdapter;
    ArrayList<HotWordModel> hotWords = new ArrayList<>();

    /**
     * An empty value means there is nothing to save in onPause.
     */
    String pendingKeyword = "";

    /**
     * Keeps the first occurrence of each string in its original order by scanning the kept list
     * for each later element, so [a, b, a, c] gives [a, b, c], and an empty array gives an empty
     * list. Elements after the first must not be null, since equals is called on them.
     */
    private ArrayList<String> removeDuplicates(String[] ary) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < ary.length; i++) {
            if (i == 0) {
                result.add(ary[i]);
                continue;
            }
            boolean isEqual = false;
            for (int j = 0; j < result.size(); j++) {
                if (ary[i].equals(result.get(j))) {
                    isEqual = true;
                }
            }
            if (!isEqual) {
                result.add(ary[i]);
            }
        }
        return result;
    }

    private void initView() {
        backLayout.setOnClickListener(new BookSearchBackListener(this));
        // The mini play bar is hidden on this screen.
        miniPlayLayout.setVisibility(View.GONE);
        searchButton.setOnClickListener(new SearchClickListener(this));
        clearHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));

        historyItem1.setOnClickListener(new HistoryItem1ClickListener(this));
        historyItem2.setOnClickListener(new HistoryItem2ClickListener(this));
        historyItem3.setOnClickListener(new HistoryItem3ClickListener(this));
        historyItem4.setOnClickListener(new HistoryItem4ClickListener(this));
        hotWordAdapter = new HotWordAdapter(this);
        hotListView.setAdapter(hotWordAdapter);

        showHistory();
        loadHotWords(true);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BookSearchActivity.class);
        ViewUtils.startActivityWithAnimation(context, intent, LayoutOrientation.HORIZONTAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actirity_searchbook);
        Injector.inject(this);
        initView();
    }

    private void loadHotWords(boolean firstPage) {
        // A later page number is derived from the loaded count: 20 items give 20/10 + 1 + 0 = 3,
        // and 15 items give 1 + 1 + 1 = 3. The page size sent is 10, matching the divisor.
        int page = 1;
        if (!firstPage) {
            int count = hotWords.size();
            page = count / 10 + 1 + (count % 10 > 0 ? 1 : 0);
        }
        showLoading(true);
        RetrofitClient.getStoryApis().getHotwordList_v6(page, 10).enqueue(new HotWordListCallback
                (this, firstPage));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(pendingKeyword)) {
            String lishi = SharedPreferencesUtils.getString("book_lishi_key", "");
            // Prepending puts the newest search first. With stored e,d,c,b, and keyword f, the
            // split gives five distinct entries, and f,e,d,c, is kept.
            if (!TextUtils.isEmpty(lishi)) {
                String finalLishi = pendingKeyword + "," + lishi;
                String lishiTemp[] = finalLishi.split(",");
                if (lishiTemp != null) {
                    ArrayList<String> result = new ArrayList<>();
                    result.addAll(removeDuplicates(lishiTemp));
                    // Only the first four distinct entries are written, each followed by a comma.
                    if (result.size() > 4) {
                        String temp = "";
                        for (int i = 0; i < result.size(); i++) {
                            if (i < 4) {
                                temp += result.get(i) + ",";
                            }
                        }
                        SharedPreferencesUtils.putString("book_lishi_key", temp);
                    } else {
                        SharedPreferencesUtils.putString("book_lishi_key", finalLishi);
                    }
                }
            } else {
                // With no history yet, the keyword is stored with a trailing comma, which split
                // later drops.
                SharedPreferencesUtils.putString("book_lishi_key",
                        pendingKeyword + ",");
            }
            // Clearing the keyword keeps a repeated pause from saving it again.
            pendingKeyword = "";
            searchEdit.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showHistory();
    }

    private void showHistory() {
        // split drops trailing empty strings, so the trailing comma adds no blank entry.
        String lishi = SharedPreferencesUtils.getString("book_lishi_key", "");
        if (!TextUtils.isEmpty(lishi)) {
            historyLayout.setVisibility(View.VISIBLE);
            String[] lishiTemp = lishi.split(",");
            ArrayList<String> result = new ArrayList<>();
            result.addAll(removeDuplicates(lishiTemp));
            // historyLayout2 appears only when there are three or more distinct entries.
            if (result.size() <= 2) {
                historyLayout2.setVisibility(View.GONE);
            } else {
                historyLayout2.setVisibility(View.VISIBLE);
            }
            // All four slots are hidden first so that entries removed since the last showing
            // disappear. Only indexes 0 to 3 are filled, so entries past the fourth are never
            // shown.
            historyItem1.setVisibility(View.GONE);
            historyItem2.setVisibility(View.GONE);
            historyItem3.setVisibility(View.GONE);
            historyItem4.setVisibility(View.GONE);
            for (int i = 0; i < result.size(); i++) {
                switch (i) {
                    case 0:
                        historyItem1.setVisibility(View.VISIBLE);
                        historyItem1.setText(result.get(i));
                        break;
                    case 1:
                        historyItem2.setVisibility(View.VISIBLE);
                        historyItem2.setText(result.get(i));
                        break;
                    case 2:
                        historyItem3.setVisibility(View.VISIBLE);
                        historyItem3.setText(result.get(i));
                        break;
                    case 3:
                        historyItem4.setVisibility(View.VISIBLE);
                        historyItem4.setText(result.get(i));
                        break;
                }
            }
        } else {
            // An empty stored value hides the whole history block.
            historyLayout.setVisibility(View.GONE);
        }
    }
}
