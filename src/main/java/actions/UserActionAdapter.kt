package actions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import quavomex.booru.hub.R

/** One of a user's actions: a search for [tags] (its posts, its favourites), named [title]. */
data class UserAction(@StringRes val title: Int, val tags: ArrayList<String>)

/** The user screen's grid of actions, one button each; a click hands the action to [onClick]. */
class UserActionAdapter(private val onClick: (UserAction) -> Unit) :
    ListAdapter<UserAction, UserActionAdapter.ActionHolder>(ActionDiff) {

    /**
     * The layout's root must be a Button, or the cast fails at creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_action, parent, false) as Button)

    override fun onBindViewHolder(holder: ActionHolder, position: Int) {
        val action = getItem(position)
        holder.button.setText(action.title)
        // The listener captures the action bound here, so a recycled holder hands over its newest
        // item.
        holder.button.setOnClickListener { onClick(action) }
    }

    class ActionHolder(val button: Button) : RecyclerView.ViewHolder(button)

    object ActionDiff : DiffUtil.ItemCallback<UserAction>() {
        /**
         * Two actions are the same item when their titles match, so two actions with one title
         * would be diffed as one.
         */
        override fun areItemsTheSame(oldItem: UserAction, newItem: UserAction) = oldItem.title == newItem.title
        /**
         * Data class equality: new tags under the same title still redraw the button.
         */
        override fun areContentsTheSame(oldItem: UserAction, newItem: UserAction) = oldItem == newItem
    }
}
