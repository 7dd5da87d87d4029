/*
 * Declares the three roles of the search-input screen: a Model that keeps keyword history, a View2
 * that opens results, and a Presenter between them.
 */
package com.zenraria.store.ui.store.search_input.contract;

import java.util.List;

/**
 * 搜索输入契约
 */

public interface SearchInputContract {
    interface Model {
        void saveHistory(String keyword);

        void clearHistory();

        List<String> getHistory();
    }


    interface View2 {
        void openResult(String keyword);
    }

    interface Presenter {

        void search(String keyword);

        List<String> getHistory();

        void clearHistory();

        void destroy();

    }

}
