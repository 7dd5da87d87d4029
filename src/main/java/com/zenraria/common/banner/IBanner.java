/*
 * Groups banner callbacks in IHandler2Banner: onTimmer and onPageChangeAfter.
 */
package com.zenraria.common.banner;

public interface IBanner {

    interface IHandler2Banner {

        void onTimmer();

        void onPageChangeAfter();
    }
}
