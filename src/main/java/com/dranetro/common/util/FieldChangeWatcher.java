/*
 * Text watcher that reports its fixed field index to the callback after each edit that leaves the
 * field non-empty. Edits that clear the field are not reported, and the before and during hooks do
 * nothing.
 */
package com.dranetro.common.util;

import android.text.Editable;
import android.text.TextWatcher;
import com.dranetro.common.listeners.SearchListeners.IndexCallbacks;

public class FieldChangeWatcher implements TextWatcher {

  private int fieldIndex;
  private IndexCallbacks listener;

  public FieldChangeWatcher(int index, IndexCallbacks listener) {
    super();
    fieldIndex = index;
    this.listener = listener;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
    String text = editable.toString();
    // An empty result, such as after deleting all text, sends nothing; a null listener is
    // tolerated.
    if (!"".equals(text) && listener != null) {
      listener.deliverIndex(fieldIndex);
    }
  }
}
