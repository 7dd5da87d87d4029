/*
 * Persists search history as a list of strings under the disk-cache key "store_g", with the newest
 * keyword first. Every operation reads or writes that whole list through the DiskCacheLoader
 * singleton.
 */
package com.zenraria.store.ui.store.search_input.model;

import com.zenraria.common.base.mvp.BaseModel;
import com.zenraria.common.diskcache.DiskCacheLoader;
import com.zenraria.store.ui.store.search_input.contract.SearchInputContract;

import java.util.ArrayList;
import java.util.List;

public class SearchInputModel extends BaseModel<SearchInputContract.Presenter> implements SearchInputContract
        .Model {

    public SearchInputModel(SearchInputContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void saveHistory(String keyword) {
        // Reads the whole list, removes any earlier copy of the keyword so it appears only once,
        // inserts it at index 0 and writes the list back. For example, history [b, a] becomes [a,
        // b] after saving a.
        List<String> list = DiskCacheLoader.getInstance().getList("store_g", String[].class);

        // 最新的关键词放在最前面
        if (list.contains(keyword)) {
            list.remove(keyword);
        }

        list.add(0, keyword);
        DiskCacheLoader.getInstance().put("store_g", list);
    }

    @Override
    public void clearHistory() {
        // Clearing stores an empty list under the same key instead of removing the key.
        DiskCacheLoader.getInstance().put("store_g", new ArrayList<>());
    }

    @Override
    public List<String> getHistory() {

        return DiskCacheLoader.getInstance().getList("store_g", String[].class);
    }
}
