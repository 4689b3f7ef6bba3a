/*
 * Focus listener that reports its fixed field index to the callback each time the view loses
 * focus; gaining focus is ignored.
 */
package com.dranetro.common.util;

import android.view.View;
import com.dranetro.common.listeners.SearchListeners.IndexCallbacks;

public class FocusLeaveListener implements View.OnFocusChangeListener {

  private int fieldIndex = 0;
  private IndexCallbacks listener = null;

  public FocusLeaveListener(int fieldIndex, IndexCallbacks listener) {
    this.fieldIndex = fieldIndex;
    this.listener = listener;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus == false && listener != null) {
      listener.deliverIndex(fieldIndex);
    }
  }

}
