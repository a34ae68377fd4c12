/*
 * Shows a fixed list of loading placeholder rows: each row inflates the skeleton layout into a
 * bare view holder, and binding does nothing because the rows carry no data.
 */
package se.talrolor.garraro.ui.socialfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.talrolor.garraro.R

class SocialFeedSkeletonAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.post_loading_skeleton, parent, false)

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough for static
        // rows.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Always ten placeholders, regardless of any loaded data.
     */
    override fun getItemCount(): Int = 10

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading placeholders carry no data to bind
    }
}
