/*
 * Lists books in a three-column pull-to-refresh grid served by BookListAdapter. Intent extras set
 * listType, sortId, the group name and other fields before initView runs. listType 0 loads the
 * new-scene list under a fixed title, and any other value loads the scenes of sortId under the
 * group name. buyBook sends a purchase for a chosen book, with CategoryUnlockCallback handling the
 * reply. Leaving a type-0 list opens LibraryChooseActivity.
 */
package com.branelia.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.event.IntegerObserver3;
import com.branelia.network.api.SceneApi;
import com.branelia.network.api.SceneBuyApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.response.SceneCategoryResponse;
import com.belbebex.guaeng.R;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class BookListActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_title)
    private TextView titleView;
    @ResId(R.id.titlebar_back)
    private ImageView backButton;
    @ResId(R.id.booklist_pgv)
    PullToRefreshGridView bookGridView;

    BookListAdapter bookAdapter;
    BookViewHolder bookAdapter2;
    ArrayList<HDStoryModel> bookList = new ArrayList<>();
    HDStoryModel selectedBook = null;

    private long sortId;
    private String groupPurchase;
    private int listType;
    private String groupName;
    private SceneCategoryResponse categoryResponse;
    IntegerObserver3 bookObserver = new SceneStatListener(this);



    private void initView() {
        if (listType == 0) {
            titleView.setText("新书上线");
        } else if (groupName != null) {
            titleView.setText(groupName);
        }
        backButton.setOnClickListener(new BookListFinishListener(this));

        bookAdapter = new BookListAdapter(this, this);
        // Mode BOTH enables pulling from both the top and the bottom.
        bookGridView.setMode(PullToRefreshBase.Mode.BOTH);
        bookGridView.getRefreshableView().setNumColumns(3);
        bookGridView.getRefreshableView().setAdapter(bookAdapter);
        bookGridView.setOnItemClickListener(new BookListItemClickListener(this));

        loadBooks();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist);
        Injector.inject(this);
        addAutoUnregisterObserver(bookObserver);
        Intent intent = getIntent();

        // Without extras, listType stays 0, so the screen falls back to the new-scene list.
        if (intent.getExtras() != null) {
            groupPurchase = intent.getStringExtra("group_purchase");
            listType = intent.getIntExtra("type", 0);
            sortId = intent.getLongExtra("sort_id", 0);
            groupName = intent.getStringExtra("name");
            categoryResponse = (SceneCategoryResponse) intent.getSerializableExtra("scene_category");
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on each destroy of a type-0 list, passing 1 to LibraryChooseActivity.start.
        if (listType == 0) {
            LibraryChooseActivity.start(this, 1);
        }
    }

    final void buyBook(HDStoryModel book) {
        long sceneId = book.sceneId;
        // The price is turned into its string form by concatenation with an empty string.
        String money = "" + book.money;
        showLoading(true);
        SceneBuyApi.buySceneById(sceneId, money, new CategoryUnlockCallback(this));
    }

    /**
     * Shows the loading indicator, then picks the request by listType, with a distinct callback
     * class for each of the two lists.
     */
    final void loadBooks() {
        showLoading(true);
        if (listType == 0) {
            SceneApi.getNewSceneList(new BookListCallback(this));
        } else {
            SceneApi.getSceneListBySortid(sortId, new SceneListCallback2(this));
        }
    }
}
