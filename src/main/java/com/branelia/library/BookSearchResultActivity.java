/*
 * Shows search results for a keyword as a three-column pull-to-refresh grid, loading 30 scenes per
 * page from the story API. start puts the keyword and a type into the intent, and onCreate reads
 * them back, injects the views, wires the listeners and requests page 1. The listeners, the scroll
 * reload task, the observer and the request callback are each handed this activity. sceneList,
 * loading and hasMore carry the paging state between requests.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branelia.event.IntegerObserver3;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network2.base.RetrofitClient;
import com.branelia.util.LayoutOrientation;
import com.branelia.util.ViewUtils;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class BookSearchResultActivity extends BaseFragmentActivity
{
    /**
     * Extra key shared by start and onCreate; the keyword uses the literal "key_word" in both
     * places.
     */
    private static String typeExtraKey = "type";

    String keyWord;

    @ResId(R.id.seatch_edit)
    EditText searchEdit;

    @ResId(R.id.searchresult_pgv)
    PullToRefreshGridView resultGridView;

    @ResId(R.id.notresult_layout)
    LinearLayout noResultLayout;

    BookListAdapter2 resultAdapter;

    @ResId(R.id.back_layout)
    private RelativeLayout backLayout;

    @ResId(R.id.search_btn)
    private ImageView searchButton;
    private int searchType;

    int currentPage;

    ArrayList<HDSceneInfoModel> sceneList = new ArrayList<>();

    HDSceneInfoModel currentScene = null;

    /**
     * Registered in onCreate through addAutoUnregisterObserver.
     */
    IntegerObserver3 observer = new BookSearchObserver(this);

    private void initViews()
    {
        backLayout.setOnClickListener(new BookSearchBackListener(this));

        searchButton.setOnClickListener(new BookSearchButtonListener(this));

        resultAdapter = new BookListAdapter2(BookSearchResultActivity.this);
        resultGridView.setMode(PullToRefreshBase.Mode.BOTH);
        resultGridView.getRefreshableView().setNumColumns(3);
        resultGridView.getRefreshableView().setAdapter(resultAdapter);
        resultGridView.setOnItemClickListener(new SceneItemClickListener(BookSearchResultActivity.this) );

        resultGridView.setOnRefreshListener(new PullRefreshListener(BookSearchResultActivity.this));
        resultGridView.setOnScrollListener(new GyListScrollListener(10, new ReloadTask(BookSearchResultActivity.this)));
    }

    public static void start(Context con,String keyWord,int type)
    {
        Intent intent = new Intent(con, BookSearchResultActivity.class);
        intent.putExtra("key_word", keyWord);
        intent.putExtra(typeExtraKey, type);
        ViewUtils.startActivityWithAnimation(con, intent, LayoutOrientation.HORIZONTAL);
    }

    boolean loading = false;
    boolean hasMore = true;

    final void loadSearchResult(boolean issearch, boolean isshow)
    {
        if (loading)
        {
            return;
        }
        loading = true;
        // A new search resets hasMore, so an earlier exhausted result set does not block page 1.
        if(issearch) hasMore = true;

        // With no more pages, a silent load stops here and clears the loading flag; a load that
        // shows the spinner goes ahead anyway.
        if (!hasMore  && !isshow)
        {
            loading = false;
            return;
        }
        int nextPage = 0;
        if(issearch){
            nextPage = 1;
        }else{
            int offset = sceneList.size();
            // The next page is the number of pages already held plus one, with partial pages
            // rounded up: 45 scenes give 1 + 1 + 1 = page 3, and 30 scenes give 1 + 0 + 1 = page
            // 2.
            nextPage = (offset / 30) + (offset % 30 > 0 ? 1 : 0) + 1;
        }


        if(isshow) showLoading(true);


          // The loading flag is still true here, because this method clears it only on the early
          // exit above. The callback receives the page number and both flags.
          RetrofitClient.getStoryApis().getSearchSceneList_v6(keyWord,nextPage, 30)
                  .enqueue(new SceneListCallback3(this,isshow,issearch,nextPage));


    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchbook_result);
        // Injection must come before initViews, which dereferences the injected views.
        Injector.inject(this);

        addAutoUnregisterObserver(observer);
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        // With no extras, keyWord stays null and searchType stays 0, and the search still runs.
        if (bd != null)
        {
            keyWord = intent.getStringExtra("key_word");
            searchType = intent.getIntExtra(typeExtraKey, 0);
        }

        initViews();
        loadSearchResult(true, true);
    }


}
