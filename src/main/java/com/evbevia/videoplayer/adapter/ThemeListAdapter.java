/*
 * Shows the color themes in a RecyclerView and keeps track of the chosen one. The chosen id is
 * read from AppPreferences when the adapter is built, and the row whose ThemeItem id matches gets
 * a visible green check icon. Tapping a row changes the chosen id, rebinds every row and saves the
 * id back to preferences.
 */
package com.evbevia.videoplayer.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rc.videoplayer.R;
import com.evbevia.videoplayer.customizeUI.ThemeItem;

import java.util.ArrayList;

public class ThemeListAdapter extends
        RecyclerView.Adapter<ThemeListAdapter.ThemeViewHolder> {
    /**
     * Owned by the adapter: setThemes copies incoming items into it rather than keeping the
     * caller's list.
     */
    ArrayList<ThemeItem> themes = new ArrayList<>();
    /**
     * Compared with ThemeItem.getId on each bind; it starts from the saved preference.
     */
    int selectedTheme = 0;
    Activity activity;
    com.evbevia.videoplayer.kxUtil.AppPreferences themePrefs;

    public ThemeListAdapter(Activity activity) {
        this.activity = activity;
        themePrefs = new com.evbevia.videoplayer.kxUtil.AppPreferences(activity);
        selectedTheme =  themePrefs.getThemeId();
    }

    public void setThemes(ArrayList<ThemeItem> themes) {
        if (themes == null)
            themes = new ArrayList<>();
        // The copy is taken before clearing, so passing this same list back in, as the click
        // listener does, does not leave it empty.
        ArrayList<ThemeItem> newData = new ArrayList<>(themes);
        if (this.themes.size() !=0)
            this.themes.clear();
        this.themes.addAll(newData);
        // A full refresh redraws both the old and the newly selected rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        //get theme information
        ThemeItem theme = themes.get(position);

        //set background theme
        holder.rootLayout.setBackgroundColor(ContextCompat.getColor(activity, theme.getColorRes()));

        //Set check mark for selected theme
        holder.choiceIcon.setColor(theme.getId() == selectedTheme ? Color.GREEN : Color.WHITE);
        // Rows that are not selected hide the icon with INVISIBLE, so the WHITE color set on them
        // is never seen.
        holder.choiceIcon.setVisibility(theme.getId() == selectedTheme ? View.VISIBLE : View.INVISIBLE);

        //Set select theme listener
        holder.itemView.setOnClickListener(view -> {
            // Here themes is the adapter's own list, so this only rebinds all rows with the new
            // selection before the id is saved.
            selectedTheme = theme.getId();
            setThemes(themes);
            themePrefs.setThemeId(theme.getId());
        });

    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the root's layout params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_choice_item, null);
        return new ThemeViewHolder(view);
    }


    /**
     * The itemView field holds the same view as RecyclerView.ViewHolder's own itemView, which it
     * hides.
     */
    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        protected RelativeLayout rootLayout;
        protected net.steamcrafted.materialiconlib.MaterialIconView choiceIcon;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.layout_root);
            choiceIcon = (net.steamcrafted.materialiconlib.MaterialIconView) itemView.findViewById(R.id.btn_choice);

        }
    }


}
