/*
 * Commits a tapped suggestion's text through the SoftKeyboard returned by the adapter, reading the
 * text from the holder only when the tap happens.
 */
package com.valdedor.mobile.akan.keyboard.language.app.keyboard;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

class SuggestionClickListener
  implements View.OnClickListener
{
  final SoftKeyboard.SuggestionAdapter adapter;
  final RecyclerView.ViewHolder viewHolder;

  SuggestionClickListener(SoftKeyboard.SuggestionAdapter paramAdapter, RecyclerView.ViewHolder paramViewHolder)
  {
    this.adapter = paramAdapter;
    this.viewHolder = paramViewHolder;
  }

  public void onClick(View paramView)
  {
    // The cast assumes a SuggestionViewHolder, and trim drops outer spaces, so the label ' hello '
    // commits 'hello'.
    try
    {
      // Hands the tapped suggestion to the keyboard service that owns the adapter
      this.adapter.getSoftKeyboard().commitSuggestion(((SoftKeyboard.SuggestionViewHolder) this.viewHolder).textView.getText().toString().trim());
    }
    catch (Exception localException)
    {
      // Any failure, a bad cast included, is only logged and not rethrown.
      Log.d("SoftKeyboard", localException.toString());
    }
  }
}
