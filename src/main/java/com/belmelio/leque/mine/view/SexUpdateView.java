/*
 * The notice MineSexPresenter sends once a sex change returns a non-null result.
 */
package com.belmelio.leque.mine.view;

public interface SexUpdateView {
    void onSexUpdated();
}
