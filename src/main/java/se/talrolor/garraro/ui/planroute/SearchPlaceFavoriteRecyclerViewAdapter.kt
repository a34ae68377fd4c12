/*
 * Binds a shared, caller-owned list of favorite waypoints to icon-button rows. Each row's icon,
 * label, tint and click behavior depend on its FavoriteType, on whether it holds a stored
 * waypoint, and on its isEditing flag. Taps and long-presses never change state in the adapter;
 * they only report to FavoritePressedHandler as select, add or editing-changed requests. The
 * editing flags change only through updateIsEditing, which writes them into the list in place and
 * rebinds every row.
 */
package se.talrolor.garraro.ui.planroute

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import se.talrolor.garraro.R
import se.talrolor.garraro.data.model.FavoriteType
import se.talrolor.garraro.data.model.FavoriteWaypointModel
import se.talrolor.garraro.databinding.FavoriteWaypointItemBinding

class SearchPlaceFavoriteRecyclerViewAdapter(
    private val activity: Activity,
    private val favorites: ArrayList<FavoriteWaypointModel>,
    private val favoritePressedHandler: FavoritePressedHandler
) : RecyclerView.Adapter<SearchPlaceFavoriteRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FavoriteWaypointItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = favorites[position]

        model.type?.image?.let {
            // While editing, the edit-favorites row swaps its own icon for the crossed pencil, so
            // that row shows that a tap will end editing.
            if (model.type == FavoriteType.EDITFAVORITES && model.isEditing) {
                holder.imageButton.setImageDrawable(
                    AppCompatResources.getDrawable(
                        activity,
                        R.drawable.edit_pencil_crossed
                    )
                )
            } else {
                holder.imageButton.setImageDrawable(AppCompatResources.getDrawable(activity, it))
            }
        }
        // HOME and WORK rows with no stored waypoint show an "add" prompt. Once a waypoint is
        // stored, they switch to an "edit" label while editing and to a plain label otherwise.
        holder.text.text = when (model.type) {
            FavoriteType.MYPOSITION -> {
                activity.getString(R.string.My_position)
            }
            FavoriteType.HOME -> {
                when {
                    model.waypointModel == null ->  activity.getString(R.string.Add_Home)
                    model.isEditing -> activity.getString(R.string.edit_home)
                    else -> activity.getString(R.string.Home)
                }
            }
            FavoriteType.WORK -> {
                when {
                    model.waypointModel == null -> activity.getString(R.string.Add_Work)
                    model.isEditing -> activity.getString(R.string.edit_work)
                    else -> activity.getString(R.string.Work)
                }
            }
            FavoriteType.CUSTOM -> {
                when {
                    model.waypointModel == null -> model.waypointModel?.title
                    // The edit label for a custom favorite is formatted with its stored address
                    // rather than its title.
                    model.isEditing -> activity.getString(R.string.edit_custom, model.waypointModel?.address)
                    else -> model.waypointModel?.title
                }
            }
            FavoriteType.ADDFAVORITE -> {
                activity.getString(R.string.add_favorite)
            }
            FavoriteType.EDITFAVORITES -> {
                if (model.isEditing) activity.getString(R.string.Finish_Editing) else activity.getString(
                    R.string.Edit_Favorites
                )
            }
            null -> ""
        }
        // The badge marks the rows that editing affects, but not the toggle row that controls
        // editing.
        holder.editIndicator.visibility = if (model.isEditing && model.type !=  FavoriteType.EDITFAVORITES) View.VISIBLE else View.GONE

        // The tint shows whether a row holds a stored waypoint: gray means it has none, primary
        // color means it has one.
        if (model.waypointModel == null) {
            holder.imageButton.background.setTint(activity.getColor(R.color.colorGray5))
        } else {
            holder.imageButton.background.setTint(activity.getColor(R.color.colorPrimary))
        }

        // The listener is replaced on every bind, so a recycled holder always acts on the model
        // for its current position.
        holder.imageButton.setOnClickListener {
            when(model.type) {
                FavoriteType.MYPOSITION,
                FavoriteType.CUSTOM -> favoritePressedHandler.onSelectedFavorite(model)
                FavoriteType.HOME,
                FavoriteType.WORK -> {
                    // A HOME or WORK shortcut is selected only once it holds a waypoint; until
                    // then a tap asks to add one.
                    model.waypointModel?.let {
                        favoritePressedHandler.onSelectedFavorite(model)
                    } ?: run {
                        favoritePressedHandler.onAddFavoritePressed(model)
                    }
                }
                FavoriteType.ADDFAVORITE -> {
                    favoritePressedHandler.onAddFavoritePressed(model)
                }
                FavoriteType.EDITFAVORITES -> {
                    // This only requests the opposite state; the row's flag stays unchanged until
                    // updateIsEditing is called.
                    favoritePressedHandler.onEditingChanged(!model.isEditing)
                }
                null -> {
                }
            }
        }

        // Long-press enters editing only on rows with a stored waypoint that are not the
        // current-position row. On all other rows it is cleared, so recycled holders drop a
        // listener from an earlier bind.
        if (model.waypointModel != null && model.type != FavoriteType.MYPOSITION) {
            holder.imageButton.setOnLongClickListener {
                favoritePressedHandler.onEditingChanged(true)
                return@setOnLongClickListener true
            }
        } else {
            holder.imageButton.setOnLongClickListener(null)
        }
    }

    inner class ViewHolder(binding: FavoriteWaypointItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val imageButton: ImageButton = binding.image
        val text: TextView = binding.text
        val editIndicator: ImageView = binding.editIndicator
    }

    override fun getItemCount(): Int {
        return favorites.size
    }

    /**
     * Sets the flag on rows with a stored waypoint other than MYPOSITION, and on the EDITFAVORITES
     * toggle. All other rows keep their flag. Every row is then rebound, so icons, labels, badges
     * and long-press listeners follow the new state.
     */
    fun updateIsEditing(isEditing: Boolean) {
        for(item in favorites) {
            if ((item.waypointModel != null && item.type != FavoriteType.MYPOSITION) || item.type == FavoriteType.EDITFAVORITES) {
                item.isEditing = isEditing
            }
        }
        this.notifyDataSetChanged()
    }
}
