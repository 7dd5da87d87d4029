/*
 * Search input screen: the user types a keyword into a view placed in the toolbar and submits it
 * with the Enter key or the menu icon. Both paths go through the presenter, which trims and saves
 * the keyword and then calls openResult to start SearchResultActivity. initFirst creates the
 * presenter and adapter before initData loads saved history into the flow-laid list. A radio group
 * switches between the history panel and a promotional image.
 */
package com.zenraria.store.ui.store.search_input.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.view.ClearEditText;
import com.zenraria.store.R;
import com.zenraria.store.ui.store.search_input.contract.SearchInputContract;
import com.zenraria.store.ui.store.search_input.presenter.SearchInputPresenter;
import com.zenraria.store.ui.store.search_result.view.SearchResultActivity;

import java.util.List;

public class SearchInputActivity extends BaseActivity implements SearchInputContract.View2, View.OnKeyListener, View.OnClickListener {
    private ImageButton ibDelete;
    private ClearEditText etInput;
    private LinearLayout llHistory;
    private RecyclerView rvHistory;
    /**
     * Owned by this activity. It is created in initFirst and destroyed and nulled in onDestroy.
     */
    private SearchInputContract.Presenter presenter;
    private GvHistoryAdapter historyAdapter;
    private ImageView ivSuperSearch;
    private RadioGroup rgType;
    /**
     * 0 when the first radio button is checked (history visible), 1 when the second is checked
     * (image visible).
     */
    private int mode = 0;

    @Override
    public int onCreateContentViewId() {
        return R.layout.act_search_input;
    }

    @Override
    public void initFirst() {
        // Must exist before initData, because loadHistory reads history through it.
        presenter = new SearchInputPresenter(this);
        // Starts with no data. loadHistory later fills it with setNewData.
        historyAdapter = new GvHistoryAdapter(null);
    }

    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    public void initView() {
        mToolbar.setElevation(0);
        showContentView();
        ibDelete = findViewById(R.id.act_search_input_ib_delete);
        llHistory = findViewById(R.id.act_search_input_ll_history);
        rvHistory = findViewById(R.id.act_search_input_rv_history);
        ivSuperSearch = findViewById(R.id.act_search_input_iv_super_search);
        rgType = findViewById(R.id.act_search_input_rg);
        // Attaching here triggers the adapter's own FlowLayoutManager and spacing setup.
        rvHistory.setAdapter(historyAdapter);

        ImageLoader.getInstance().loadImage(ivSuperSearch,
                "https://shop.example/5/res/2x/bac_super_search.jpg",0);
    }

    @Override
    public void initListener() {
        ibDelete.setOnClickListener(this);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens results directly instead of going through presenter.search, so the tapped
                // keyword is not moved to the front of the saved history.
                openResult(historyAdapter.getItem(position));
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The first button shows history and hides the image, and the second does the
                // reverse. The mode value set here is read later in openResult.
                if(checkedId == R.id.act_search_input_rb1){
                    mode = 0;
                    ivSuperSearch.setVisibility(View.GONE);
                    llHistory.setVisibility(View.VISIBLE);
                    rvHistory.setVisibility(View.VISIBLE);
                }else if(checkedId == R.id.act_search_input_rb2){
                    mode = 1;
                    llHistory.setVisibility(View.GONE);
                    rvHistory.setVisibility(View.GONE);
                    ivSuperSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_search_input_ib_delete) {
            // Clears the stored list and the on-screen list together, so the screen matches the
            // cache without reloading it.
            presenter.clearHistory();
            historyAdapter.setNewData(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The search icon's id, R.id.menu1, is what onOptionsItemSelected checks for.
        menu.add(0, R.id.menu1, 0, "").setIcon(R.drawable.icon_search).setShowAsAction(MenuItem
                .SHOW_AS_ACTION_IF_ROOM);

        // etInput only exists after the options menu is created. onOptionsItemSelected and onKey
        // both read it.
        View view = LayoutInflater.from(this).inflate(R.layout.view_search, null);
        etInput = view.findViewById(R.id.view_search_et);

        mToolbar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));

        etInput.setOnKeyListener(this);

        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        // Focus goes to the input so the user can type right away.
        etInput.requestFocus();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu1) {
            // Runs the same search path as the Enter key.
            presenter.search(etInput.getText().toString());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The null check and reset keep presenter.destroy from running more than once.
        if (null != presenter) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one Enter press, which sends both a down and an up
        // event, runs a single search.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            InputMethodManager imaIn = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imaIn.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);

            // Searching from the keyboard goes through the presenter, like the menu icon.
            presenter.search(etInput.getText().toString());
            return true;
        }
        // Returning false lets every other key reach the input normally.
        return false;
    }

    private void loadHistory() {
        List<String> list = presenter.getHistory();

        historyAdapter.setNewData(list);

    }

    @Override
    public void openResult(String keyword) {
        // Both modes start SearchResultActivity with the keyword in the "keyword" extra, so the
        // checked radio button does not change the target.
        if(mode == 0){
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
        if(mode == 1){
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }

    }
}
