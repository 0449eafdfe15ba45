/*
 * Shows one image per entry of themeIds in a RecyclerView, loading each id through Glide. Each
 * bound image gets a ThemeClickListener carrying its position, and that listener stores the
 * matching theme through this adapter's KeyboardPreferences.
 */
package com.valdedor.mobile.akan.keyboard.language.app.KeyboardThemes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.valdedor.mobile.akan.keyboard.language.app.KhmerKeyboard1.KeyboardPreferences;
import com.valdedor.mobile.akan.keyboard.language.app.R;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>
{
  Context context;
  /**
   * Read by ThemeClickListener, which writes the chosen theme, text colour and custom-theme flag
   * through it.
   */
  public KeyboardPreferences keyboard;
  int[] themeIds;

  public ThemeAdapter(Context paramContext, int[] paramArrayOfInt)
  {
    this.context = paramContext;
    this.keyboard = new KeyboardPreferences(paramContext);
    this.themeIds = paramArrayOfInt;
  }

  public int getItemCount()
  {
    return this.themeIds.length;
  }

  public void onBindViewHolder(ThemeViewHolder paramThemeViewHolder, int paramInt)
  {
    Glide.with(this.context).load(this.themeIds[paramInt]).into(paramThemeViewHolder.imageView);
    // A fresh listener is attached on each bind, so a recycled holder carries the position it was
    // last bound to.
    paramThemeViewHolder.imageView.setOnClickListener(new ThemeClickListener(this, paramInt));
  }

  public ThemeViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
    return new ThemeViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.khmerkeyboard_theme_perview, paramViewGroup, false));
  }

  public static class ThemeViewHolder extends RecyclerView.ViewHolder
  {
    public ImageView imageView;

    public ThemeViewHolder(View paramView)
    {
      super(paramView);
      this.imageView = paramView.findViewById(R.id.themeImage);
    }
  }
}
