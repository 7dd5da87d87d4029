/*
 * Declares the presenter and view roles that the copy screen's classes implement.
 */
package com.zenraria.store.utils.copy.contract;

public interface CopyContract {

	interface Presenter {
		void detach();
	}

	interface View2 {

	}
}
