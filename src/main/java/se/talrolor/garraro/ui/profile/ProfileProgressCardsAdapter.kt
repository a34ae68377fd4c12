/*
 * Adapter that turns a list of loosely typed maps into profile progress cards: each map supplies
 * an image resource, button text, body text and a SwipeCardType under the keys "image",
 * "buttonText", "text" and "id". Tapping a card's button reports that type to the listener, and
 * updateList swaps the contents and redraws every card.
 */
package se.talrolor.garraro.ui.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.databinding.ItemViewPagerBinding

class ProfileProgressCardsAdapter(
    val infoList: ArrayList<Map<String, Any>>,
    val clickListener: OnProfileProgressCardClickListener)
    : RecyclerView.Adapter<ProfileProgressCardsAdapter.ViewPagerViewHolder>() {

    inner class ViewPagerViewHolder(val binding: ItemViewPagerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder {
        val itemBinding = ItemViewPagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false)
        return ViewPagerViewHolder(itemBinding)
    }

    override fun getItemCount() = infoList.size

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        // Each value is cast without checks, so a missing key or a value of another type throws
        // during binding.
        val item = infoList[position]

        holder.binding.addButton.setOnClickListener {
            clickListener.onItemClicked(item["id"] as SwipeCardType)
        }

        holder.binding.apply {
            avatarProfileCollapseOpen.apply {
                setImageResource(item["image"] as Int)
            }

            addButton.apply {
                text = item["buttonText"] as String
            }

            profileCollapseText.text = item["text"] as String
        }
    }

    fun updateList(newList: ArrayList<Map<String, Any>>) {
        infoList.clear()
        infoList.addAll(newList)
        notifyDataSetChanged()
    }
}
